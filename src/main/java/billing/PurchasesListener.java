/*
 * Callback that receives a BillingResult and a raw purchases list; QueryPurchasesTask substitutes
 * zzu.zzk() whenever the query returns a null list.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesResponse(BillingResult result, List purchases);
}

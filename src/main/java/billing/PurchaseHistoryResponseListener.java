/*
 * Callback that receives a BillingResult together with a raw list of purchase history entries.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult result, List history);
}

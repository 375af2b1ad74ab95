/*
 * Callback for purchase updates that receives a BillingResult and a raw list of purchases.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResultListener {

    void onPurchasesUpdated(BillingResult result, List purchases);
}

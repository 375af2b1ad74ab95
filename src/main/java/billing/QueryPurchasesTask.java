/*
 * Runs a purchases query for one purchase type on the given client and reports the outcome to the
 * listener. As a Callable it can be submitted to an executor, and the listener is then called on
 * whichever thread runs call.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable {

    public final com.android.billingclient.api.a_2 client;
    public final String purchaseType;
    public final PurchasesListener listener;

    public QueryPurchasesTask(com.android.billingclient.api.a_2 client, String purchaseType, PurchasesListener listener) {
        this.client = client;
        this.purchaseType = purchaseType;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        PurchasesResult result = com.android.billingclient.api.a_2.s(client, purchaseType, 9);
        // A null purchase list is replaced by zzu.zzk() before it reaches the listener; the
        // BillingResult is passed on unchanged in both branches.
        if (result.getPurchasesList() != null) {
            listener.onPurchasesResponse(result.getBillingResult(), result.getPurchasesList());
        } else {
            listener.onPurchasesResponse(result.getBillingResult(), zzu.zzk());
        }
        return null;
    }
}

/*
 * Pairs a BillingResult with a raw purchases list as two final fields. The list may be null, which
 * is why QueryPurchasesTask checks it before passing it on.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {

    public final BillingResult billingResult;
    public final List purchases;

    public PurchasesResult(BillingResult billingResult, List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchasesList() {
        return this.purchases;
    }
}

/*
 * Pairs a BillingResult with a separate integer response code. The constructor does not check one
 * against the other, so the code can differ from the one held inside the BillingResult.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public final class ResultWithCode {

    public final BillingResult billingResult;
    public final int responseCode;

    public ResultWithCode(BillingResult billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }

    public final BillingResult getBillingResult() {
        return billingResult;
    }

    public final int getResponseCode() {
        return responseCode;
    }
}

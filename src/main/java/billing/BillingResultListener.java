/*
 * Callback interface with one method that receives a BillingResult.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {

    void onResult(BillingResult result);
}

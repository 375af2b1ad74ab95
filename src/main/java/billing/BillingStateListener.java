/*
 * Callback pair for finished setup, with its result, and for disconnection.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {

    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}

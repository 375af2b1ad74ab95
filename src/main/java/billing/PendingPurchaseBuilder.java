/*
 * Builder that only builds after pending purchases have been enabled; build then returns
 * PendingOfferParams with the first flag true and the second false.
 */
package billing;

public final class PendingPurchaseBuilder {

    public boolean pendingPurchasesEnabled;

    public PendingPurchaseBuilder(PackRequestProvider marker){
    }

    public final PendingPurchaseBuilder enablePendingPurchases() {
        pendingPurchasesEnabled = true;
        return this;
    }

    public final PendingOfferParams build() {
        if (pendingPurchasesEnabled) {
            return new PendingOfferParams(true, false, null);
        }
        // Without enablePendingPurchases, build throws IllegalArgumentException; the flag is never
        // reset, so every later build on this builder succeeds.
        throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
    }
}

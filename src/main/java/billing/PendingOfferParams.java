/*
 * Value type returned by PendingPurchaseBuilder.build, constructed from two boolean flags.
 */
package billing;

public final class PendingOfferParams {

    public PendingOfferParams(boolean primaryFlag, boolean secondaryFlag, PackStateImpl marker) {
    }
}

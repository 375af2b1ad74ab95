/*
 * Carries the purchase token of a consume request and is built through ConsumeParamsBuilder, whose
 * build step rejects a null token and copies the token into a new ConsumeParams.
 */
package billing;

public final class ConsumeParams {

    public String purchaseToken;

    public ConsumeParams(ConsumeParamsMarker marker){}

    public static ConsumeParamsBuilder newBuilder() {
        return new ConsumeParamsBuilder(null);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class ConsumeParamsBuilder {

        public String purchaseToken;

        public ConsumeParamsBuilder(ConsumeBuilderMarker billingLibrary) {
        }

        public ConsumeParamsBuilder setPurchaseToken(String token) {
            purchaseToken = token;
            return this;
        }

        public ConsumeParams build() {
            // Each build call returns a new ConsumeParams holding the token set at that moment, so
            // later setter calls do not change instances already built.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams(null);
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}

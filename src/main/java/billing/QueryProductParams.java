/*
 * Holds the product type of a product query and is built through QueryProductParamsBuilder. build
 * rejects a null type, and the constructor reads the type from the builder once, so changing the
 * builder later does not affect an instance already built.
 */
package billing;

public final class QueryProductParams {

    public final String productType;

    public QueryProductParams(QueryProductParamsBuilder builder, ProductParamsBase marker) {
        productType = builder.productType;
    }

    public static QueryProductParamsBuilder newBuilder() {
        return new QueryProductParamsBuilder(null);
    }

    public final String getProductType() {
        return productType;
    }

    public static class QueryProductParamsBuilder {

        public String productType;

        public QueryProductParamsBuilder(ProductBuilderMarker marker){
        }
        /**
         * Returns the builder for chaining; when the setter is called more than once, the last
         * value set before build wins.
         */
        public QueryProductParamsBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryProductParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new QueryProductParams(this, null);
        }
    }
}

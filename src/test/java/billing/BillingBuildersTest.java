/*
 * Checks that ConsumeParams and QueryProductParams throw IllegalArgumentException when their token
 * or product type was never set, but accept any set value, even "". It also checks that
 * PendingPurchaseBuilder refuses to build until enablePendingPurchases is called.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BillingBuildersTest {

    @Test
    public void buildersRefuseWhatIsMissing() {
        assertThrows(IllegalArgumentException.class, () -> ConsumeParams.newBuilder().build());
        assertEquals("", ConsumeParams.newBuilder().setPurchaseToken("").build().getPurchaseToken());

        assertThrows(IllegalArgumentException.class, () -> QueryProductParams.newBuilder().build());
        assertEquals("subs", QueryProductParams.newBuilder().setProductType("subs").build().getProductType());

        assertThrows(IllegalArgumentException.class, () -> new PendingPurchaseBuilder(null).build());
        new PendingPurchaseBuilder(null).enablePendingPurchases().build();
    }
}

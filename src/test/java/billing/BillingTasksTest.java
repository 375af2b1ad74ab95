/*
 * Robolectric tests for the billing helpers. The purchase query reports code 0 and an empty list
 * through its listener. The timeout canceller cancels and reports only unfinished futures. The
 * thread factory numbers its threads per factory. The initialization task runs its runnable once.
 * The event logger writes "Unable to log." only when a record fails.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzgd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;


@RunWith(RobolectricTestRunner.class)
public class BillingTasksTest {

    @Test
    public void queryFindsNoPurchases() {
        List<Object> got = new ArrayList<>();
        // call() runs the query on this thread, so the listener has filled got before the asserts
        // read it.
        new QueryPurchasesTask(new a_2(), "subs", (BillingResult result, List purchases) -> {
            got.add(result.getResponseCode());
            got.add(purchases);
        }).call();
        assertEquals(0, got.get(0));
        assertEquals(new ArrayList<>(), got.get(1));
    }

    @Test
    public void timeoutCancelsOnlyAnUnfinishedTask() {
        int[] timeouts = {0};
        CompletableFuture<Object> running = new CompletableFuture<>();
        // The canceller is run directly rather than scheduled, which acts as an immediate timeout.
        new TimeoutCanceller(running, () -> timeouts[0]++).run();
        assertTrue(running.isCancelled());
        assertEquals(1, timeouts[0]);

        // An already completed future is neither cancelled nor reported, so the counter stays at
        // 1.
        new TimeoutCanceller(CompletableFuture.completedFuture(null), () -> timeouts[0]++).run();
        assertEquals(1, timeouts[0]);
    }

    @Test
    public void threadsAreNumbered() {
        BillingThreadFactory factory = new BillingThreadFactory(new a_2());
        // Numbering starts at 1 and rises by one per thread from the same factory.
        assertEquals("PlayBillingLibrary-1", factory.newThread(() -> { }).getName());
        assertEquals("PlayBillingLibrary-2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void setupRuns() {
        int[] runs = {0};
        new InitializationTask(() -> runs[0]++).call();
        assertEquals(1, runs[0]);
    }

    @Test
    public void logRecordsGoToTheLogAndFailuresAreOnlyLogged() {
        BillingEventLogger logger = new BillingEventLogger(RuntimeEnvironment.getApplication(), new zzfm());
        logger.logDetails(new zzgd());
        // A successful record must leave no failure line anywhere under the BillingLogger tag,
        // which ShadowLog captures.
        assertFalse(ShadowLog.getLogsForTag("BillingLogger").stream().anyMatch(item -> item.msg.equals("Unable to log.")));

        // A null record makes logging fail, and the failure is only logged, not thrown, so the
        // last line under the tag is the failure message.
        logger.logResult(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingLogger");
        assertEquals("Unable to log.", logs.get(logs.size() - 1).msg);
    }
}

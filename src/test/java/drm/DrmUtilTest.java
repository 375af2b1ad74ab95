/*
 * Checks that DrmDurationUtil reads the remaining license and playback durations from a session's
 * key status. Also checks that DrmSessionUtil.swapSessions acquires the new session before
 * releasing the old one and does nothing when both are the same. Sessions are dynamic proxies that
 * record every call.
 */
package drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DrmUtilTest {

    /**
     * Each call is recorded as "<method> <name>". Only queryKeyStatus returns something, namely
     * the given map; every other method returns null.
     */
    private static DrmSession session(String name, List<String> calls, Map<String, String> keyStatus) {
        return (DrmSession) Proxy.newProxyInstance(DrmSession.class.getClassLoader(), new Class[]{DrmSession.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + name);
                    return method.getName().equals("queryKeyStatus") ? keyStatus : null;
                });
    }

    @Test
    public void remainingDurationsReadTheKeyStatus() {
        Map<String, String> status = new HashMap<>();
        status.put("LicenseDurationRemaining", "120");
        status.put("PlaybackDurationRemaining", "soon");
        Pair durations = DrmDurationUtil.getRemainingDurations(session("a", new ArrayList<>(), status));
        assertEquals(120L, durations.first);
        // "soon" is not a number, so the playback duration comes back as the constant asserted
        // here instead of an exception.
        assertEquals(-9223372036854775807L, durations.second);
        // A null key status makes the whole result null, not a pair of unknown durations.
        assertNull(DrmDurationUtil.getRemainingDurations(session("b", new ArrayList<>(), null)));
    }

    @Test
    public void swapAcquiresTheNewBeforeReleasingTheOld() {
        List<String> calls = new ArrayList<>();
        DrmSession old = session("old", calls, null);
        DrmSessionUtil.swapSessions(old, session("new", calls, null));
        // Swapping a session with itself records nothing, so only the first swap's two calls are
        // listed.
        DrmSessionUtil.swapSessions(old, old);
        assertEquals(List.of("acquire new", "release old"), calls);
    }
}

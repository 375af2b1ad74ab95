/*
 * Turns a DRM session's key status map into a pair of longs, license time remaining first and
 * playback time remaining second; a null map gives null, and each missing or unparsable entry
 * gives C.TIME_UNSET.
 */
package drm;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

public abstract class DrmDurationUtil {
    public static Pair getRemainingDurations(DrmSession sessionReference) {
        Map response = sessionReference.queryKeyStatus();
        if (response == null) {
            return null;
        }
        return new Pair(parseLongValue(response, "LicenseDurationRemaining"), parseLongValue(response, "PlaybackDurationRemaining"));
    }

    /**
     * Returns C.TIME_UNSET when the key is absent, not a string of digits, or the map is
     * null.
     */
    public static long parseLongValue(Map response, String key) {
        if (response != null) {
            try {
                String value = (String) response.get(key);
                if (value != null) {
                    // parseLong accepts a leading sign, so "-5" gives -5 rather than TIME_UNSET.
                    return Long.parseLong(value);
                }
            } catch (NumberFormatException e) {
            }
        }
        return C.TIME_UNSET;
    }
}

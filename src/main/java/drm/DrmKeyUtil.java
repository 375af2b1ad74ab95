/*
 * Static hook taking an ExoMediaDrm, an offline key set id and a player id; its body does nothing.
 */
package drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import com.google.android.exoplayer2.analytics.PlayerId;

public abstract class DrmKeyUtil {
    public static void restoreKeys(ExoMediaDrm drmSession, byte[] offlineLicenseKeySetId, PlayerId callback) {
    }
}

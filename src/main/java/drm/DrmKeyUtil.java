package drm;

import com.google.android.exoplayer2.drm.j_2;

import player.PlayerCallback;

public abstract class DrmKeyUtil {
    /**
     * Does nothing; all arguments are ignored.
     */
    public static void restoreKeys(j_2 drmSession, byte[] offlineLicenseKeySetId, PlayerCallback callback) {
    }
}

package drm;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessionUtil {
    /**
     * Nothing happens when both are the same object; either may be null. acquire on the new one runs
     * before release on the old one.
     */
    public static void swapSessions(DrmSession oldSession, DrmSession newSession) {
        if (oldSession != newSession) {
            if (newSession != null) {
                newSession.acquire(null);
            }
            if (oldSession != null) {
                oldSession.release(null);
            }
        }
    }
}

package drm;

import com.google.android.exoplayer2.drm.d_2;

public abstract class DrmSessionUtil {
    /**
     * Nothing happens when both are the same object; either may be null. f on the new one runs
     * before g on the old one.
     */
    public static void swapSessions(d_2 oldSession, d_2 newSession) {
        if (oldSession != newSession) {
            if (newSession != null) {
                newSession.f(null);
            }
            if (oldSession != null) {
                oldSession.g(null);
            }
        }
    }
}

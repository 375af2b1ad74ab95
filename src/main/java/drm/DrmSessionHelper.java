package drm;

import com.google.android.exoplayer2.drm.e_2;
import com.google.android.exoplayer2.drm.f_2;

import media.Format;

public abstract class DrmSessionHelper {

    /**
     * Ignores its arguments and always returns the shared f_2.b_2.a; prepare and release do
     * nothing.
     */
    public static f_2.b_2 acquireSessionReference(f_2 drmSessionManager, e_2.a_2 eventDispatcher, Format format) {
        return f_2.b_2.a;
    }

    public static void prepareSession(f_2 drmSessionManager) {
    }

    public static void releaseSession(f_2 drmSessionManager) {
    }
}

package drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmDefaults {
    // Touches the reference holder so that it is initialized with this class.
    static {
        DrmSessionManager.DrmSessionReference defaultReference = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    /**
     * Does nothing.
     */
    public static void reset() {
    }
}

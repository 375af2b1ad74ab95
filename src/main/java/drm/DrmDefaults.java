package drm;

import com.google.android.exoplayer2.drm.f_2;

public abstract class DrmDefaults {
    // Touches the reference holder so that it is initialized with this class.
    static {
        f_2.b_2 defaultReference = f_2.b_2.a;
    }

    /**
     * Does nothing.
     */
    public static void reset() {
    }
}

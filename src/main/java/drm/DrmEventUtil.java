package drm;

import com.google.android.exoplayer2.drm.e_2;

import source.MediaSource;

public abstract class DrmEventUtil {
    /**
     * Does nothing; all arguments are ignored.
     */
    public static void onDrmEvent(e_2 session, int event, MediaSource.SourceId eventDispatcher) {
    }
}

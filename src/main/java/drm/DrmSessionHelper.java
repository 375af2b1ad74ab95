/*
 * Static helpers around a DrmSessionManager for acquiring, preparing and releasing sessions; none
 * of them touches the manager, so they keep no state and need no particular call order.
 */
package drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import com.google.android.exoplayer2.Format;

public abstract class DrmSessionHelper {

    /**
     * Ignores its arguments and always returns the shared DrmSessionReference.EMPTY; prepare and release do
     * nothing.
     */
    public static DrmSessionManager.DrmSessionReference acquireSessionReference(DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepareSession(DrmSessionManager drmSessionManager) {
    }

    public static void releaseSession(DrmSessionManager drmSessionManager) {
    }
}

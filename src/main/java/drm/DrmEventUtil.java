/*
 * Static hook taking a DRM event listener, an event code and a media period id; its body does
 * nothing.
 */
package drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import com.google.android.exoplayer2.source.MediaSource;

public abstract class DrmEventUtil {
    public static void onDrmEvent(DrmSessionEventListener session, int event, MediaSource.MediaPeriodId eventDispatcher) {
    }
}

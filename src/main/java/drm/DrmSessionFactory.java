package drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import com.google.android.exoplayer2.MediaItem;

/**
 * Supplies a DrmSessionManager for the given media item.
 */
public interface DrmSessionFactory {
    DrmSessionManager createSession(MediaItem mediaItem);
}

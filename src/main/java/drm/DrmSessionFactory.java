package drm;

import com.google.android.exoplayer2.drm.f_2;

import media.MediaItem;

/**
 * Supplies an f_2 for the given media item.
 */
public interface DrmSessionFactory {
    f_2 createSession(MediaItem mediaItem);
}

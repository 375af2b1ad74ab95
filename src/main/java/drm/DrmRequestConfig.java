/*
 * Holds a DRM scheme UUID, a byte array and a persistent-license flag as a CryptoConfig, plus a
 * device check computed once when the class loads.
 */
package drm;

import com.google.android.exoplayer2.decoder.CryptoConfig;

import java.util.UUID;

import com.google.android.exoplayer2.util.Util;

public final class DrmRequestConfig implements CryptoConfig {

    // True only on the Amazon models checked below.
    public static final boolean matchesAmazonModel;

    public final byte[] data;

    public final boolean persistentLicense;

    public final UUID uuid;

    static {
        matchesAmazonModel = "Amazon".equals(Util.MANUFACTURER)
                && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));
    }

    /**
     * Fields are assigned as given with no copy, so the caller's array stays shared with data.
     */
    public DrmRequestConfig(UUID uuid, byte[] data, boolean persistentLicense) {
        this.uuid = uuid;
        this.data = data;
        this.persistentLicense = persistentLicense;
    }
}

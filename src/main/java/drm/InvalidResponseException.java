/*
 * IOException recording a data request's DataSpec, its URI, the response headers and the number of
 * bytes loaded, with the given Throwable as cause.
 */
package drm;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class InvalidResponseException extends IOException {

    public final long bytesLoaded;

    public final Uri uri;

    public final Map responseHeaders;

    public final DataSpec dataSpec;

    /**
     * The headers map is stored without copying, so it stays shared with the caller.
     */
    public InvalidResponseException(DataSpec dataSpec, Uri uri, Map responseHeaders, long bytesLoaded, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.bytesLoaded = bytesLoaded;
    }
}

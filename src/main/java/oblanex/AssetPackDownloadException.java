/*
 * Download error carrying a nonzero asset pack error code, which also appears in the exception
 * message.
 */
package oblanex;

import com.google.android.play.core.assetpacks.model.zza;

import errors.DownloadException;

public class AssetPackDownloadException extends DownloadException {

    public final int errorCode;

    public AssetPackDownloadException(int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", errorCode, zza.zza(errorCode)));

        // The message is formatted before this check, so a code of zero fails only here.
        if(errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
        this.errorCode = errorCode;
    }
}

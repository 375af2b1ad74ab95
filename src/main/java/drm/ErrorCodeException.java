/*
 * Checked exception carrying an integer error code, set once at construction, with an optional
 * wrapped cause.
 */
package drm;

public final class ErrorCodeException extends Exception {

    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}

/*
 * Pair of an integer response code and its debug message, both fixed once the constructor has run.
 */
package billing;

public final class CodeMessage {
    public final int responseCode;
    public final String debugMessage;

    public CodeMessage(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}

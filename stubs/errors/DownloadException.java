// Stand-in for Play Core's task exception (Play Core is not served here): an unchecked exception with a message.
package errors;

public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }
}

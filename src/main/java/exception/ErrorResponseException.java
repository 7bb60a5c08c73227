package exception;

/**
 * The server answered with an error status; the message is its status message.
 */
public class ErrorResponseException extends Exception {

    /**
     * The status message is kept as is. A null gives an exception with no message.
     */
    public ErrorResponseException(String message) {
        super(message);
    }
}

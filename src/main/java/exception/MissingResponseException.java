package exception;

/**
 * The server's reply had no body.
 */
public class MissingResponseException extends Exception {
}

package exception;

/**
 * A reply that lacks a part the caller needs (its data, list or id).
 */
public class ApiDataException extends Exception {

    public ApiDataException(String part) {
        super("Missing " + part + " in the server reply");
    }

    /**
     * Example: ("orders", "Data") gives "Missing Data in the reply of orders".
     */
    public ApiDataException(String apiName, String part) {
        super("Missing " + part + " in the reply of " + apiName);
    }
}

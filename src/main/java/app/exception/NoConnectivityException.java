package app.exception;

import java.io.IOException;

/**
 * Thrown before a request is sent when the device reports no network.
 */
public class NoConnectivityException extends IOException {

    /**
     * As an IOException, it can be thrown where network I/O errors are expected, such as an OkHttp
     * interceptor.
     */
    public NoConnectivityException() {
        super("No internet connection");
    }
}

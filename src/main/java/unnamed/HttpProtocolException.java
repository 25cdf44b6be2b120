/*
 * Checked exception for HTTP protocol errors, with an optional message and cause.
 */
package unnamed;

public class HttpProtocolException extends Exception {

    public HttpProtocolException() {
    }

    public HttpProtocolException(String msg) {
        super(msg);
    }

    public HttpProtocolException(String s, Throwable cause) {
        super(s);
        // The cause is attached after the message-only super constructor; initCause can be called
        // only once.
        initCause(cause);
    }

}

/*
 * Immutable pair of a remote service's error code and message text, both set once in the
 * constructor.
 */
package app.remote;

/** An error message of the remote service: its code and text. */
public final class ServiceResponse {
    public final int code;
    public final String message;

    public ServiceResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

/*
 * An exception that keeps the remote service's error code in code beside its message.
 */
package app.remote;

/** A request failed on the remote service with this code and message. */
public final class ServiceError extends Exception {
    public final int code;

    public ServiceError(int code, String message) {
        super(message);
        this.code = code;
    }
}

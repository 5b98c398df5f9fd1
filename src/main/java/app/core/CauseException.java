/*
 * Checked exception built only from a wrapped cause.
 */
package app.core;

public final class CauseException extends Exception {
    public CauseException(Throwable cause) {
        super(cause);
    }
}

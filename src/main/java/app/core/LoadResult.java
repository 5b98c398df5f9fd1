/*
 * Carries an int failure code for a remote load, both in its public code field and in the
 * exception message.
 */
package app.core;

/** A remote task that could not load; code 1 when the remote service failed or was not there. */
public final class LoadResult extends Exception {
    public final int code;

    public LoadResult(int code) {
        super("Remote load failed with code " + code);
        this.code = code;
    }
}

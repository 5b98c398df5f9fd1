/*
 * Hands the task's result to RemoteStreamCallback, so a null task throws NullPointerException.
 */
package app.core;

/** Completes a RemoteConnectionTask's result with what the remote service loaded. */
public final class ConnectedCallback extends RemoteStreamCallback {
    public ConnectedCallback(RemoteConnectionTask task) {
        super(task.result);
    }
}

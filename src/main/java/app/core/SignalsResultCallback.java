/*
 * A RemoteStreamCallback bound to the task's result future through the superclass constructor.
 */
package app.core;

/** Completes a RemoteSignalsClientTask's result with the signals of the remote service. */
public final class SignalsResultCallback extends RemoteStreamCallback {
    public SignalsResultCallback(RemoteSignalsClientTask task) {
        super(task.result);
    }
}

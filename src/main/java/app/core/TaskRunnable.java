/*
 * Pairs a RemoteSignalsClientTask with a step number, so one Runnable class serves several posted
 * steps.
 */
package app.core;

/** Runs one step of a RemoteSignalsClientTask: step 2, once its result is in, unbinds its client. */
public final class TaskRunnable implements Runnable {
    private final RemoteSignalsClientTask task;
    private final int step;

    public TaskRunnable(RemoteSignalsClientTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public void run() {
        // Every step other than 2 does nothing.
        if (this.step == 2) {
            this.task.client.disconnect();
        }
    }
}

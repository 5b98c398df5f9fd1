/*
 * Future around a runnable that is run repeatedly; a successful run leaves it pending.
 */
package app.core;

/** Runs a runnable on each call; completes only when it fails or is cancelled. */
public final class RunnableTask extends FutureBase<Object> implements Runnable {
    private final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } catch (Throwable t) {
            // The failure is recorded first, so anyone waiting on the task sees the throwable.
            setException(t);
            // Rethrown so a periodic schedule stops.
            throw t;
        }
    }
}

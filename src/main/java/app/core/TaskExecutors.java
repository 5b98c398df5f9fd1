/*
 * Static holder of executors that cannot be instantiated; because DEFAULT runs inline, a blocking
 * listener blocks the completing thread.
 */
package app.core;

import java.util.concurrent.Executor;

/** Executors of the remote tasks' listeners. */
public final class TaskExecutors {
    /** Runs each listener on the thread that completes the result. */
    public static final Executor DEFAULT = Runnable::run;

    private TaskExecutors() {
    }
}

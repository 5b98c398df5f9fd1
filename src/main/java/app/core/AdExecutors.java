/*
 * Holds one process-wide executor over a cached thread pool, which reuses idle threads and creates
 * new ones when none is free.
 */
package app.core;

import java.util.concurrent.Executors;

/** The shared executors. */
public final class AdExecutors {
    /** Runs background work on daemon threads. */
    public static final ListeningExecutor background = new ExecutorBase(Executors.newCachedThreadPool(runnable -> {
        // Every thread gets the same name.
        Thread thread = new Thread(runnable, "AdWorker(background)");
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }));
}

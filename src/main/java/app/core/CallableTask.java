/*
 * A future that is also its own runnable: run calls the callable and completes the future with its
 * value or throwable.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/** Runs a callable once and completes with its value or its exception. */
public final class CallableTask<V> extends FutureBase<V> implements RunnableFuture<V> {
    private final Callable<V> callable;

    public CallableTask(Callable<V> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // The call is skipped if the future has already completed, for example after a cancel or
        // an earlier run.
        if (isDone()) {
            return;
        }
        try {
            set(this.callable.call());
        } catch (Throwable t) {
            // Any Throwable, Errors included, completes the future instead of escaping run.
            setException(t);
        }
    }
}

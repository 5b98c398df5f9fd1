package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners once it completes. */
public interface Response<V> extends Future<V> {
    /** Runs the listener on the executor once this future is done, or at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}

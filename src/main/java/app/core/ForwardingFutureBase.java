package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that forwards every call to the future getValue() returns. */
public abstract class ForwardingFutureBase implements Future {
    public abstract Object getValue();

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return ((Future) getValue()).cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return ((Future) getValue()).isCancelled();
    }

    @Override
    public boolean isDone() {
        return ((Future) getValue()).isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return ((Future) getValue()).get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((Future) getValue()).get(timeout, unit);
    }
}

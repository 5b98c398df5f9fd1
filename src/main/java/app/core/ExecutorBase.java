/*
 * Adapts a plain ExecutorService so that submit returns Response objects. AbstractExecutorService
 * builds every submitted task through the two newTaskFor overrides and then hands it to execute,
 * which runs it on the delegate. Lifecycle calls such as shutdown and awaitTermination go straight
 * to the delegate, so this wrapper keeps no state of its own.
 */
package app.core;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/** Executor service over a delegate whose submitted tasks are Responses. */
public class ExecutorBase extends AbstractExecutorService implements ListeningExecutor {
    public final ExecutorService executor;

    public ExecutorBase(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new CallableTask<T>(callable);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // The runnable is turned into a callable that returns value when done, so both submit
        // forms yield the same task type.
        return new CallableTask<T>(Executors.callable(runnable, value));
    }

    @Override
    public <T> Response<T> submit(Callable<T> task) {
        // This cast holds only if CallableTask is a Response.
        return (Response<T>) super.submit(task);
    }

    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }

    @Override
    public void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }
}

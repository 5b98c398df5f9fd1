/*
 * Wraps every scheduled task before the delegate sees it, and returns a DelegatingScheduledFuture
 * that pairs the wrapper with the delegate's future. One-shot tasks become a CallableTask, with a
 * Runnable first turned into a Callable that returns null. Periodic tasks become a RunnableTask.
 * The same delegate is also handed to ExecutorBase.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Scheduled executor service that wraps each task before handing it to a delegate. */
public final class ScheduledExecutorWrapper extends ExecutorBase implements ScheduledExecutorService {
  public final ScheduledExecutorService delegate;

  public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
    // Executors.callable(command, null) lets a Runnable share the Callable path; the wrapped
    // callable returns null once command finishes.
    CallableTask task = new CallableTask(Executors.callable(command, null));
    ScheduledFuture future = delegate.schedule(task, delay, unit);
    return new DelegatingScheduledFuture(task, future);
  }

  @Override
  public ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
    CallableTask task = new CallableTask(callable);
    ScheduledFuture future = delegate.schedule(task, delay, unit);
    return new DelegatingScheduledFuture(task, future);
  }

  @Override
  public ScheduledFuture scheduleAtFixedRate(
      Runnable command, long initialDelay, long period, TimeUnit unit) {
    // Periodic tasks stay Runnable because the delegate reruns them and there is no single result
    // to carry.
    RunnableTask task = new RunnableTask(command);
    ScheduledFuture future = delegate.scheduleAtFixedRate(task, initialDelay, period, unit);
    return new DelegatingScheduledFuture(task, future);
  }

  @Override
  public ScheduledFuture scheduleWithFixedDelay(
      Runnable command, long initialDelay, long delay, TimeUnit unit) {
    RunnableTask task = new RunnableTask(command);
    ScheduledFuture future = delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);
    return new DelegatingScheduledFuture(task, future);
  }
}

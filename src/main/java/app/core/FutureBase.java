/*
 * Gives subclasses a future that moves once from pending to a value, a failure or a cancel. All
 * three entry points go through complete. It changes state under this object's lock, wakes any
 * thread blocked in get, and then, outside the lock, runs the listeners. A listener added before
 * completion waits in Listeners, and one added after is run at once, so each is handed to its
 * executor exactly once.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** A future that its owner completes once, with a value, an exception or a cancel. */
public abstract class FutureBase<V> implements Response<V> {
    private static final int PENDING = 0;
    private static final int VALUE = 1;
    private static final int FAILED = 2;
    private static final int CANCELLED = 3;

    public final Listeners listeners = new Listeners();
    private int state = PENDING;
    private V value;
    private Throwable failure;

    public boolean set(V value) {
        return complete(VALUE, value, null);
    }

    public boolean setException(Throwable throwable) {
        return complete(FAILED, null, throwable);
    }

    /** Returns true only if this call cancelled the future. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; this class runs no task of its own to interrupt.
        return complete(CANCELLED, null, null);
    }

    private boolean complete(int state, V value, Throwable failure) {
        synchronized (this) {
            // A second completion of any kind returns false and changes nothing, so the first
            // value, failure or cancel wins.
            if (this.state != PENDING) {
                return false;
            }
            this.state = state;
            this.value = value;
            this.failure = failure;
            // Wakes the threads waiting in either get; each rechecks state in its loop.
            notifyAll();
        }
        // Called after the lock is released, so executors receive listeners without this future's
        // lock held.
        this.listeners.execute();
        return true;
    }

    @Override
    public synchronized boolean isDone() {
        return this.state != PENDING;
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.state == CANCELLED;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (this.state == PENDING) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Example: a 50 ms timeout waits only for what is left of the deadline each time round, so
        // spurious wakeups do not stretch the total wait. Once nothing is left, TimeoutException
        // is thrown.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (this.state == PENDING) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (this.state == CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.state == FAILED) {
            throw new ExecutionException(this.failure);
        }
        return this.value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.listeners.add(listener, executor);
    }

    /** Listeners with their executors, run once when the future completes. */
    public static final class Listeners {
        private static final Logger logger = Logger.getLogger(Listeners.class.getName());
        private List<Object[]> pending = new ArrayList<>();

        public void add(Runnable listener, Executor executor) {
            synchronized (this) {
                // A null list means the listeners have already run, so a late listener goes
                // straight to its executor, outside the lock.
                if (this.pending != null) {
                    this.pending.add(new Object[] {listener, executor});
                    return;
                }
            }
            run(listener, executor);
        }

        void execute() {
            List<Object[]> list;
            synchronized (this) {
                // Taking the list and nulling it in one locked step makes each queued listener run
                // once, and sends any later add down the direct path.
                list = this.pending;
                this.pending = null;
            }
            for (Object[] entry : list) {
                run((Runnable) entry[0], (Executor) entry[1]);
            }
        }

        private static void run(Runnable listener, Executor executor) {
            try {
                executor.execute(listener);
            } catch (RuntimeException e) {
                logger.log(Level.SEVERE, "RuntimeException while executing runnable " + listener + " with executor " + executor, e);
            }
        }
    }
}

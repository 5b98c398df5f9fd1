/*
 * Pairs a Response future with the ScheduledFuture that drives it. delegate() exposes the Response
 * as the forwarded object, while delay and ordering come from the schedule.
 */
package app.core;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends ForwardingFutureBase implements ScheduledFuture {
    public final Response future;
    public final ScheduledFuture scheduledFuture;

    public DelegatingScheduledFuture(Response future, ScheduledFuture scheduledFuture) {
        this.future = future;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The schedule is cancelled only when the Response itself was cancelled. If the Response
        // had already finished, the scheduled task is left alone and false is returned.
        boolean cancelled = this.future.cancel(mayInterruptIfRunning);
        if (cancelled) {
            this.scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final Object delegate() {
        return this.future;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by the schedule's delay; the other object must be a Delayed, or the cast throws
        // ClassCastException.
        return this.scheduledFuture.compareTo((Delayed) other);
    }
}

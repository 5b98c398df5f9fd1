/*
 * Exercises the concurrency helpers. Scheduled tasks go through a wrapper around a real two-thread
 * pool, and their futures must carry the task's result or its exact exception. A failure handler
 * recovers from a single exception type. Two atomic helpers must count an aggregate state down and
 * set its exception set exactly once under contention. Every pool thread is named "given", so a
 * task proves which executor ran it by reading its thread name. tearDown shuts the pool down so no
 * threads outlive a test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;

public class FuturesTest {
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, r -> new Thread(r, "given"));
    private final ScheduledExecutorWrapper wrapper = new ScheduledExecutorWrapper(pool);

    @After
    public void tearDown() {
        pool.shutdownNow();
    }

    /**
     * Waits up to five seconds and returns the cause of the ExecutionException. A future that
     * completes normally fails the test instead.
     */
    private static Throwable cause(java.util.concurrent.Future future) throws Exception {
        try {
            future.get(5, TimeUnit.SECONDS);
            fail("no failure");
            // fail() always throws, so this return is never reached; it only satisfies Java's rule
            // that the method must return a value.
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void scheduledTasksCompleteWithResultOrFailure() throws Exception {
        assertEquals("v", wrapper.schedule(() -> "v", 1, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
        AtomicInteger runs = new AtomicInteger();
        // The cast selects the Runnable overload, so the future's result is null rather than the
        // incrementAndGet value.
        ScheduledFuture once = wrapper.schedule((Runnable) runs::incrementAndGet, 1, TimeUnit.MILLISECONDS);
        assertEquals(null, once.get(5, TimeUnit.SECONDS));
        assertEquals(1, runs.get());
        // Cancelling a one-shot future that has already completed returns false.
        assertFalse(once.cancel(true));
        IOException io = new IOException("x");
        // A checked exception thrown by a Callable comes back as the ExecutionException cause, as
        // the same instance and not a wrapper.
        assertSame(io, cause(wrapper.schedule(() -> { throw io; }, 0, TimeUnit.MILLISECONDS)));
        assertEquals((Integer) 7, wrapper.submit(() -> 7).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void periodicTasksRepeatUntilCancelledOrFailed() throws Exception {
        CountDownLatch three = new CountDownLatch(3);
        // The task has no initial delay and a 1 ms period. The latch proves it has run at least
        // three times while the future is still not done.
        ScheduledFuture rate = wrapper.scheduleAtFixedRate(three::countDown, 0, 1, TimeUnit.MILLISECONDS);
        assertTrue(three.await(5, TimeUnit.SECONDS));
        assertFalse(rate.isDone());
        assertTrue(rate.cancel(false));
        // Cancelling the wrapper future also cancels the ScheduledFuture it holds. A second cancel
        // returns false because the future is already cancelled.
        assertTrue(((DelegatingScheduledFuture) rate).scheduledFuture.isCancelled());
        assertFalse(rate.cancel(false));
        AtomicInteger runs = new AtomicInteger();
        IllegalStateException boom = new IllegalStateException();
        ScheduledFuture delay = wrapper.scheduleWithFixedDelay(() -> {
            // The second run throws, which must fail the periodic future with that same exception.
            if (runs.incrementAndGet() == 2) {
                throw boom;
            }
        }, 0, 1, TimeUnit.MILLISECONDS);
        assertSame(boom, cause(delay));
        // Waiting 20 ms spans about twenty periods, yet the count stays at 2, so a failure stops
        // any further runs.
        Thread.sleep(20);
        assertEquals(2, runs.get());
    }

    /**
     * A concrete FutureBase that the tests complete by hand with set and setException.
     */
    private static final class Input extends FutureBase {
    }

    @Test
    public void failureHandlerRecoversOnlyItsType() throws Exception {
        ErrorMapper mapper = t -> "recovered " + t.getMessage();
        Input ok = new Input();
        FailureHandler okHandler = new FailureHandler(ok, IOException.class, mapper);
        // The handler stays pending while its input is pending, then takes the input's value once
        // set.
        assertFalse(okHandler.isDone());
        ok.set("value");
        assertEquals("value", okHandler.get());
        Input failed = new Input();
        failed.setException(new IOException("io"));
        assertEquals("recovered io", new FailureHandler(failed, IOException.class, mapper).get());
        Input other = new Input();
        IllegalStateException ise = new IllegalStateException();
        other.setException(ise);
        // An exception not of the handled type passes through unchanged.
        assertSame(ise, cause(new FailureHandler(other, IOException.class, mapper)));
        RuntimeException mapperFault = new RuntimeException();
        // If the mapper itself throws, that exception becomes the handler's failure.
        assertSame(mapperFault, cause(new FailureHandler(failed, IOException.class, t -> { throw mapperFault; })));
    }

    /**
     * Exposes AggregateFutureState's constructor. The argument is the starting remaining count.
     */
    private static final class State extends AggregateFutureState {
        State(int remaining) {
            super(remaining);
        }
    }

    @Test
    public void aggregateStateCountsDownAndKeepsExceptionsOnceAcrossThreads() throws Exception {
        // Runs the same race against the helper chosen by AggregateFutureState and against
        // FallbackAtomicHelper, so both must be atomic.
        for (AtomicStateHelper helper : Arrays.asList(AggregateFutureState.atomicHelper, new FallbackAtomicHelper())) {
            State state = new State(1000);
            AtomicInteger zeros = new AtomicInteger();
            AtomicInteger setsWon = new AtomicInteger();
            Thread[] threads = new Thread[4];
            // Four threads each decrement 250 times, and 4 × 250 = 1000 matches the starting
            // count. So exactly one decrement sees zero and state.o ends at 0. Of the 1000
            // compare-and-set attempts from null, only the first can win.
            for (int t = 0; t < threads.length; t++) {
                threads[t] = new Thread(() -> {
                    for (int i = 0; i < 250; i++) {
                        if (helper.decrementAndGetRemainingCount(state) == 0) {
                            zeros.incrementAndGet();
                        }
                        if (helper.compareAndSetSeenExceptions(state, null, new HashSet<>())) {
                            setsWon.incrementAndGet();
                        }
                    }
                });
                threads[t].start();
            }
            for (Thread thread : threads) {
                thread.join();
            }
            assertEquals(0, state.o);
            assertEquals(1, zeros.get());
            assertEquals(1, setsWon.get());
        }
        // In this environment the chosen helper is SafeAtomicHelper.
        assertTrue(AggregateFutureState.atomicHelper instanceof SafeAtomicHelper);
    }

    @Test
    public void taskFactoryRunsOnGivenExecutor() throws Exception {
        ExecutorBase executor = new ExecutorBase(pool);
        // The callable returns its thread name, so "given" shows it ran on the pool behind
        // ExecutorBase. The input "in" is stored on the task unchanged.
        ChainedTask task = TaskFactory.createTask(() -> Thread.currentThread().getName(), executor, "in", TaskType.NONE);
        assertEquals("given", task.future.get(5, TimeUnit.SECONDS));
        assertEquals("in", task.input);
        ChainedTask supplied = TaskFactory.createTaskFromSupplier(() -> Thread.currentThread().getName() + "!", executor, null, TaskType.NONE);
        assertEquals("given!", supplied.future.get(5, TimeUnit.SECONDS));
        Input future = new Input();
        // A task made from an existing future keeps that same future instance rather than wrapping
        // it.
        assertSame(future, TaskFactory.createTaskFromFuture(future, null, TaskType.NONE).future);
        assertEquals(Collections.emptyList(), supplied.chain);
    }

    @Test
    public void deferredBuilderBuildsInOrderAndLeavesBuiltListsAlone() {
        DeferredBuilder builder = new DeferredBuilder();
        for (int i = 0; i < 5; i++) {
            builder.append(i);
        }
        // The built list is a snapshot. Appending 5 afterwards leaves it at 0..4, while the next
        // build includes 5.
        java.util.List first = builder.build();
        builder.append(5);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), first);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), builder.build());
    }
}

/*
 * Carries out AtomicStateHelper's two atomic steps on an AggregateFutureState through field
 * updaters passed in at construction. One is a compare-and-set of its seen-exceptions set, the
 * other an atomic decrement of its remaining count.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** The helper built on field updaters. */
public final class SafeAtomicHelper extends AtomicStateHelper {
    public final AtomicReferenceFieldUpdater seenExceptionsUpdater;
    public final AtomicIntegerFieldUpdater remainingCountUpdater;

    public SafeAtomicHelper(AtomicReferenceFieldUpdater seenExceptionsUpdater, AtomicIntegerFieldUpdater remainingCountUpdater) {
        this.seenExceptionsUpdater = seenExceptionsUpdater;
        this.remainingCountUpdater = remainingCountUpdater;
    }

    @Override
    public boolean compareAndSetSeenExceptions(AggregateFutureState state, Set expect, Set update) {
        // Succeeds only while the field still holds expect by reference; a losing caller gets
        // false and the field keeps the winner's set.
        return this.seenExceptionsUpdater.compareAndSet(state, expect, update);
    }

    @Override
    public int decrementAndGetRemainingCount(AggregateFutureState state) {
        return this.remainingCountUpdater.decrementAndGet(state);
    }
}

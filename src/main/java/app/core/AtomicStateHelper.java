package app.core;

import java.util.Set;

/** Changes an AggregateFutureState's seen exceptions and remaining count atomically. */
public abstract class AtomicStateHelper {
    /** Sets the seen exceptions to update if they are still expect; true if they were. */
    public abstract boolean compareAndSetSeenExceptions(AggregateFutureState state, Set expect, Set update);

    /** Counts one future down and returns how many are still pending. */
    public abstract int decrementAndGetRemainingCount(AggregateFutureState state);
}

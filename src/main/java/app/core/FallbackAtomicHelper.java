/*
 * Makes each update while holding the monitor of the AggregateFutureState it is given, so updates
 * through this helper on one state never interleave.
 */
package app.core;

import java.util.Set;

/** The helper used when the field updaters cannot be built: it locks the state instead. */
public final class FallbackAtomicHelper extends AtomicStateHelper {
    @Override
    public boolean compareAndSetSeenExceptions(AggregateFutureState state, Set expect, Set update) {
        synchronized (state) {
            // This is a reference comparison: a set equal to the current one but not the same
            // object does not match.
            if (state.n == expect) {
                state.n = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public int decrementAndGetRemainingCount(AggregateFutureState state) {
        synchronized (state) {
            return --state.o;
        }
    }
}

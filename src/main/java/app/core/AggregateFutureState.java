package app.core;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * Shared state for combining futures: a set of throwables and a count of futures still pending,
 * both changed atomically through atomicHelper.
 */
public abstract class AggregateFutureState extends FutureBase {
    public static final Logger logger = Logger.getLogger(AggregateFutureState.class.getName());
    public static final AtomicStateHelper atomicHelper;

    // Both fields are looked up by name through the field updaters below.
    @CheckForNull
    public volatile Set<Throwable> n = null;
    public volatile int o;

    static {
        Throwable failure;
        AtomicStateHelper helper;
        try {
            // Field updaters fail if the field names or types no longer match, so renaming n or o
            // breaks this.
            helper = new SafeAtomicHelper(AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, "n"), AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, "o"));
            failure = null;
        } catch (RuntimeException | Error e) {
            failure = e;
            // If the updaters cannot be built, the fallback helper is used instead and the failure
            // is logged once.
            helper = new FallbackAtomicHelper();
        }
        atomicHelper = helper;
        if (failure != null) {
            logger.logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
        }
    }

    public AggregateFutureState(int remainingFutures) {
        this.o = remainingFutures;
    }
}

/*
 * Collects loader entries behind a lock and signals completion in two ways: a volatile ready flag
 * for polling and a future for waiting. finish is the only method that adds entries, and snapshot
 * may be called from any thread before or after it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The entries a loader reads: ready, and future done, once they are all known. */
public final class LoaderConfig {
    public final Executor executor;
    public final FutureBase future = new FutureBase() {
    };
    public volatile boolean ready;
    private final List entries = new ArrayList();

    public LoaderConfig(Executor executor) {
        this.executor = executor;
    }

    /** Stores the entries, then marks the config ready and completes its future. */
    public void finish(List entries) {
        // A second call to finish appends again rather than replacing, so the entries then appear
        // twice.
        synchronized (this.entries) {
            this.entries.addAll(entries);
        }
        // Entries are added before ready and the future are set, so any thread that sees either
        // one gets the full list from snapshot.
        this.ready = true;
        this.future.set(null);
    }

    /** A copy of the entries known so far. */
    public List snapshot() {
        synchronized (this.entries) {
            return new ArrayList(this.entries);
        }
    }
}

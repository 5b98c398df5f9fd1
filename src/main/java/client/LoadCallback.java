/*
 * Forwards each loaded list straight to the EntryLoader's addEntries; kind is stored, but onLoaded
 * does not consult it.
 */
package client;

import app.core.EntryLoader;

import java.util.List;

/** Adds loaded entries to a loader; kind names the call site that made it. */
public final class LoadCallback {
    public final EntryLoader loader;
    public final int kind;

    public LoadCallback(EntryLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    public void onLoaded(List entries) {
        this.loader.addEntries(entries);
    }
}

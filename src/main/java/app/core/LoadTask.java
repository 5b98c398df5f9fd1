/*
 * A Runnable that, on whatever thread runs it, reads the entries a LoaderConfig holds at that
 * moment and passes them to the callback.
 */
package app.core;

/** Hands the config's entries to the callback; kind names the call site that made it. */
public final class LoadTask implements Runnable {
    public final LoaderConfig config;
    public final client.LoadCallback callback;
    public final int kind;

    public LoadTask(LoaderConfig config, client.LoadCallback callback, int kind) {
        this.config = config;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // snapshot returns a new list copied under the entries lock, so the callback gets the
        // entries as they stood at run time and may keep or change that list.
        this.callback.onLoaded(this.config.snapshot());
    }
}

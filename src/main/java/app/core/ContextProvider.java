/*
 * Hands out the one context it was built with. get returns that same context untyped, for code
 * that takes a raw Provider.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

/** Provides a context. */
public final class ContextProvider implements Provider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public Object get() {
        return getContext();
    }
}

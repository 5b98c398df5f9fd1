/*
 * A Provider that unwraps another Provider. Each get casts the delegate to ContextProvider and
 * returns its context's application context.
 */
package app.core;

import javax.inject.Provider;

/** Provides the application context of the context its delegate (a ContextProvider) gives. */
public final class ApplicationContextProvider implements Provider {
    public final Provider delegate;

    public ApplicationContextProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // A delegate that is not a ContextProvider makes every get throw ClassCastException.
        return ((ContextProvider) this.delegate).getContext().getApplicationContext();
    }
}

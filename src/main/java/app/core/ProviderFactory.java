/*
 * Dagger factory that assembles a ServiceHolder from a static request sender and injected
 * providers. Each createHolder call builds a fresh holder and resolves most providers right away.
 */
package app.core;


import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    public final Provider appContextProvider;
    public final Provider cacheProvider;
    public final Provider clientProvider;
    public final Provider webViewInfoProvider;
    public final Provider contextProvider;
    public final Provider executorProvider;

    /**
     * Arguments arrive in this order, which differs from the field declaration order. A caller
     * that passes them in field order would hit ClassCastException in createHolder.
     */
    public ProviderFactory(Provider executorProvider, Provider appContextProvider, Provider cacheProvider,
            Provider clientProvider, Provider contextProvider, Provider webViewInfoProvider) {
        this.executorProvider = executorProvider;
        this.appContextProvider = appContextProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.webViewInfoProvider = webViewInfoProvider;
    }

    @Override
    public final ServiceHolder createHolder() {
        // The sender is read from a static field at call time, so SenderModule must have set it
        // before the first createHolder. A null value fails at once with a NullPointerException
        // carrying the message below.
        RequestSender sender = SenderModule.sender;
        Objects.requireNonNull(sender, "Cannot return null from a non-@Nullable @Provides method");
        // Each cast fixes the concrete provider type expected, and any other implementation throws
        // ClassCastException. The cache provider goes to DoubleCheck.lazy instead of being
        // resolved with get().
        return new ServiceHolder(sender,
                new RemoteConnectionTask(((ContextProvider) ((ApplicationContextProvider) this.appContextProvider).delegate).getContext()),
                DoubleCheck.lazy(this.cacheProvider), (ServiceClient) this.clientProvider.get(),
                ((ContextProvider) this.contextProvider).getContext(), ((WebViewInfoProvider) this.webViewInfoProvider).getWebViewInfo());
    }
}

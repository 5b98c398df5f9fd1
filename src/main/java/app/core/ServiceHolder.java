/*
 * Bundles a service's dependencies into one holder whose fields never change after construction;
 * the cache is a dagger Lazy, so its value is made only when get is first called.
 */
package app.core;

import android.content.Context;

import dagger.Lazy;

/** What a service needs: its sender, connection task, cache, client, context and web view info. */
public final class ServiceHolder {
    public final RequestSender sender;
    public final RemoteConnectionTask connectionTask;
    /**
     * Raw Lazy type, so get hands back a plain Object.
     */
    public final Lazy cache;
    public final ServiceClient client;
    public final Context context;
    public final WebViewInfo webViewInfo;

    public ServiceHolder(RequestSender sender, RemoteConnectionTask connectionTask, Lazy cache, ServiceClient client,
            Context context, WebViewInfo webViewInfo) {
        this.sender = sender;
        this.connectionTask = connectionTask;
        this.cache = cache;
        this.client = client;
        this.context = context;
        this.webViewInfo = webViewInfo;
    }
}

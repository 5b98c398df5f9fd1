/*
 * Adapts one fixed WebViewInfo to the raw javax.inject Provider: get always returns the instance
 * given to the constructor, typed as Object.
 */
package app.core;

import javax.inject.Provider;

/** Provides the web view info requests are sent with. */
public final class WebViewInfoProvider implements Provider {
    private final WebViewInfo webViewInfo;

    public WebViewInfoProvider(WebViewInfo webViewInfo) {
        this.webViewInfo = webViewInfo;
    }

    public WebViewInfo getWebViewInfo() {
        return this.webViewInfo;
    }

    @Override
    public Object get() {
        return getWebViewInfo();
    }
}

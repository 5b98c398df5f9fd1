/*
 * Wraps a destroyable web view: it loads URLs with headers and a timeout, posts scripts, attaches
 * a view and reports destruction.
 */
package app.core;

import android.view.View;

import java.util.Map;

public interface AdWebViewBridge {
    void destroy();
    void loadUrl(String url, Map headers, int timeout);
    void postMessage(String script);
    WebViewHost getWebView();
    boolean isDestroyed();
    void attachView(View view);
}

/*
 * Plain mutable holder; both public fields stay null until assigned.
 */
package app.core;

import android.content.Context;

/** What errors are reported with: the app's context and the client's version details. */
public final class ErrorLog {
    public Context context;
    public WebViewInfo clientInfo;
}

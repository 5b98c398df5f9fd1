/*
 * Keeps a context and client info behind a static factory and writes each reported throwable to
 * the Android error log.
 */
package app.core;

import android.content.Context;
import android.util.Log;

/** Reports caught errors to the log, each under the tag of the place that caught it. */
public final class ErrorReporter {
    public final Context context;
    public final WebViewInfo clientInfo;

    private ErrorReporter(Context context, WebViewInfo clientInfo) {
        this.context = context;
        this.clientInfo = clientInfo;
    }

    public static ErrorReporter create(Context context, WebViewInfo clientInfo) {
        return new ErrorReporter(context, clientInfo);
    }

    public void report(Throwable throwable, String tag) {
        // The log tag is always ErrorReporter. The caller's tag becomes the message, followed by
        // the throwable's stack trace.
        Log.e("ErrorReporter", tag, throwable);
    }
}

/*
 * Static wrappers over android.util.Log at info and error level, all under one tag so the messages
 * can be filtered together.
 */
package app.core;

import android.util.Log;

/** Logs the ads code's messages under the tag "Ads". */
public final class AdsLogger {
    /**
     * The private constructor keeps the class static-only.
     */
    private AdsLogger() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void logError(String message) {
        Log.e("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

/*
 * Static helpers for player code: one picks a looper, the other converts microseconds to
 * milliseconds.
 */
package app.core;

import android.os.Looper;

public final class PlayerUtil {

    private PlayerUtil() {
    }

    /** The calling thread's looper, or the main looper when the thread has none. */
    public static Looper getCurrentOrMainLooper() {
        // myLooper is null on a thread that never prepared a looper, such as a plain worker
        // thread.
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /** Microseconds to milliseconds; the end-of-source and unset times pass through unchanged. */
    public static long usToMs(long timeUs) {
        // Integer division truncates, so 1999 us becomes 1 ms; the two sentinels skip it and stay
        // recognisable.
        return timeUs == Long.MIN_VALUE || timeUs == Long.MIN_VALUE + 1 ? timeUs : timeUs / 1000;
    }
}

/*
 * Singleton holding a LooperSource and an ErrorLog; the looper's thread starts on the first
 * getLooper call and is reused after that.
 */
package runtime;

import android.os.HandlerThread;
import android.os.Looper;

import app.core.ErrorLog;

/** Process-wide state of the ads code: the looper remote clients call back on, and the error log. */
public final class Globals {
    public static final Globals INSTANCE = new Globals();

    public final LooperSource looperSource = new LooperSource();
    public final ErrorLog errorLog = new ErrorLog();

    /** Hands out the looper of a background thread that starts on first use. */
    public static final class LooperSource {
        private HandlerThread thread;

        /**
         * synchronized keeps two first callers from starting two threads, and
         * HandlerThread.getLooper waits until the thread's looper exists.
         */
        public synchronized Looper getLooper() {
            if (this.thread == null) {
                this.thread = new HandlerThread("RemoteClients");
                this.thread.start();
            }
            return this.thread.getLooper();
        }
    }
}

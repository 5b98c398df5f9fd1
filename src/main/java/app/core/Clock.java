/*
 * Puts both the time source and handler creation behind one interface, so callers depend on
 * neither directly.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** The time source for event stamps, and the maker of handlers on a looper. */
public interface Clock {
    long elapsedRealtime();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}

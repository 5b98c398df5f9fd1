/*
 * Binder interface for sending named events with parameters from a source, and plain messages.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface ReportingService extends IInterface {
    void onEvent(String source, String event, Bundle params);
    void notifyMessage(String message);
}

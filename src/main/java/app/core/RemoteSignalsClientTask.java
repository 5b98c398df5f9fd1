/*
 * Fetches signals from a remote service. connect starts the client connection once and returns the
 * shared result future. On connection, onConnected sends the stored request with a callback, and
 * any failure completes that future with LoadResult(1). Both methods hold the same lock.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import runtime.Globals;

public final class RemoteSignalsClientTask extends RemoteTask {
    public RemoteSignalsClientTask(Context context) {
        this.client = new SignalsClient(context, Globals.INSTANCE.looperSource.getLooper(), this, this);
    }

    public final Response connect(AppInfoParcel request) {
        synchronized (lock) {
            // Repeat calls return the same future and neither reconnect nor replace the stored
            // request.
            if (started) {
                return this.result;
            }
            started = true;
            // The request is stored before connecting because onConnected reads it when it sends
            // the call.
            this.request = request;
            this.client.connectClient();
            this.result.listeners.add(new TaskRunnable(this, 2), TaskExecutors.DEFAULT);
            return this.result;
        }
    }

    @Override
    public final void onConnected(Bundle hint) {
        synchronized (lock) {
            // The connected flag keeps a second connection callback from sending the request
            // twice.
            if (connected) {
                return;
            }
            connected = true;
            try {
                client.getService().requestSignals(this.request, new SignalsResultCallback(this));
            } catch (RemoteException | IllegalArgumentException e) {
                // Remote and argument errors fail the future without reporting. Any other
                // throwable is reported first and then fails it the same way.
                this.result.setException(new LoadResult(1));
            } catch (Throwable e) {
                ErrorLog errorLog = Globals.INSTANCE.errorLog;
                ErrorReporter.create(errorLog.context, errorLog.clientInfo).report(e, "RemoteSignalsClientTask.onConnected");
                this.result.setException(new LoadResult(1));
            }
        }
    }
}

/*
 * Runs a load through a remote service once a connection is made. The constructor starts a
 * ConnectionClient on the shared looper, passing this task as both callbacks. onConnected then
 * picks a load by connectionState: 2 sends request and 3 sends remoteUrl. Any other state, any
 * exception, or a failed connection completes the result exceptionally with LoadResult(1), so
 * every failure path ends the same way.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public final class RemoteConnectionTask extends RemoteTask {

    public int connectionState;
    public String remoteUrl;

    public RemoteConnectionTask(Context context) {
        connectionState = 1;
        connection = new ConnectionClient(context, runtime.Globals.INSTANCE.looperSource.getLooper(), this, this);
    }

    @Override
    public void onConnected(Bundle hint) {
        synchronized (lock) {
            // The started flag is checked and set under lock, so only the first onConnected call
            // issues a load.
            if (started) return;
            started = true;
            try {
                if (connectionState == 2) {
                    connection.getService().loadWithRequest(request, new ConnectedCallback(this));
                } else if (connectionState == 3) {
                    connection.getService().loadWithUrl(remoteUrl, new ConnectedCallback(this));
                } else {
                    this.result.setException(new LoadResult(1));
                }
            } catch (RemoteException | IllegalArgumentException ex) {
                this.result.setException(new LoadResult(1));
            } catch (Throwable throwable) {
                ErrorReporter.create(runtime.Globals.INSTANCE.errorLog.context, runtime.Globals.INSTANCE.errorLog.clientInfo)
                        .report(throwable, "RemoteUrlAndCacheKeyClientTask.onConnected");
                this.result.setException(new LoadResult(1));
            }
        }
    }

    @Override
    public void onConnectionFailed(common.ConnectionFailure failure) {
        AdsLogger.info("Cannot connect to remote service, fallback to local instance.");
        this.result.setException(new LoadResult(1));
    }
}

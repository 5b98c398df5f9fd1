/*
 * Holds the shared state of a remote task: the request, the connection and client, flags and a
 * lock. result is the single place the outcome lands. Subclasses supply onConnected, and a failed
 * connection is handled here.
 */
package app.core;

import android.os.Bundle;

/**
 * Base of the tasks that bind to the remote ads service and complete {@link #result} with its
 * answer. The clients call back onConnected, or onConnectionFailed, on their looper.
 */
public abstract class RemoteTask implements ConnectionClient.Callbacks, ConnectionClient.FailureListener {
    public final Object lock = new Object();
    public boolean started;
    public boolean connected;
    public AppInfoParcel request;
    public final StreamResponse result = new StreamResponse();
    public ConnectionClient connection;
    public SignalsClient client;

    @Override
    public abstract void onConnected(Bundle hint);

    /** Fails the result with LoadResult(1). */
    @Override
    public void onConnectionFailed(common.ConnectionFailure failure) {
        AdsLogger.info("Cannot connect to remote service.");
        // Anyone waiting on result sees this failure as a LoadResult whose code is 1.
        this.result.setException(new LoadResult(1));
    }
}

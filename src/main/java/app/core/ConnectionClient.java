/*
 * Binds to a remote service with an Intent whose action is RemoteAdService.DESCRIPTOR, limited to
 * REMOTE_PACKAGE, and keeps the bound interface for getService. connectClient starts the bind. The
 * system then calls onServiceConnected, which stores the interface and posts onConnected, or posts
 * a failure instead. Both Callbacks and FailureListener always run through the handler, so they
 * are heard on the given looper's thread. The service field is guarded by this object's lock
 * because binder callbacks and getService can run on different threads. disconnect clears the
 * field and unbinds only when a bind succeeded.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Binds to the remote ads service (action RemoteAdService.DESCRIPTOR in the remote package) and
 * tells its callbacks, on the given looper, once the service is there or cannot be had. Only a
 * service that answers in this process is taken; the stand-in in stubs/ is one.
 */
public class ConnectionClient implements ServiceConnection {
    /** Told once the service is connected. */
    public interface Callbacks {
        void onConnected(Bundle hint);
    }

    /** Told when the service cannot be bound. */
    public interface FailureListener {
        void onConnectionFailed(common.ConnectionFailure failure);
    }

    public static final String REMOTE_PACKAGE = "com.google.android.gms";

    private final Context context;
    private final Handler handler;
    private final Callbacks callbacks;
    private final FailureListener failureListener;
    /**
     * Null until onServiceConnected accepts a binder; set back to null by disconnect and by
     * onServiceDisconnected.
     */
    private RemoteAdService service;
    /**
     * True only after bindService returned true and before disconnect runs; it keeps unbindService
     * from being called for a bind that never happened.
     */
    private boolean bound;

    public ConnectionClient(Context context, Looper looper, Callbacks callbacks, FailureListener failureListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public void connectClient() {
        Intent intent = new Intent(RemoteAdService.DESCRIPTOR).setPackage(REMOTE_PACKAGE);
        // BIND_AUTO_CREATE lets the system start the service if it is not running. A false return
        // means nothing was bound, and the failure is posted to the looper.
        this.bound = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!this.bound) {
            fail();
        }
    }

    public void disconnect() {
        synchronized (this) {
            this.service = null;
        }
        if (this.bound) {
            this.bound = false;
            this.context.unbindService(this);
        }
    }

    /** The connected service; DeadObjectException when there is none. */
    public synchronized RemoteAdService getService() throws DeadObjectException {
        if (this.service == null) {
            throw new DeadObjectException();
        }
        return this.service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // queryLocalInterface returns an object only when the binder lives in this process. A
        // binder from another process, or a null binder, goes down the failure path.
        RemoteAdService local = binder == null ? null : (RemoteAdService) binder.queryLocalInterface(RemoteAdService.DESCRIPTOR);
        if (local == null) {
            fail();
            return;
        }
        synchronized (this) {
            this.service = local;
        }
        // The hint passed to onConnected is always null here.
        this.handler.post(() -> this.callbacks.onConnected(null));
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    private void fail() {
        this.handler.post(() -> this.failureListener.onConnectionFailed(new common.ConnectionFailure()));
    }
}

/*
 * Single-method sink; RemoteException lets a binder-backed implementation report a failed call.
 */
package app.core;

import android.os.RemoteException;

/** Takes the value of a result, possibly across a binder. */
public interface ResultSink {
    void deliver(Object value) throws RemoteException;
}

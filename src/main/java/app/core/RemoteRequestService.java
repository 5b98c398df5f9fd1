/*
 * Binder interface with one call that opens a session from a wrapped object, options and a request
 * code.
 */
package app.core;

import android.os.IInterface;

import dynamic.WrappedObject;

public interface RemoteRequestService extends IInterface {
    SessionHandle openSession(WrappedObject wrappedObject, SessionOptions options, int requestCode);
}

/*
 * A ConnectionClient that only passes its context, looper, connection callbacks and failure
 * listener to the superclass and adds no behaviour.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

/** The client that RemoteSignalsClientTask asks the remote ads service for signals through. */
public final class SignalsClient extends ConnectionClient {
    public SignalsClient(Context context, Looper looper, Callbacks callbacks, FailureListener failureListener) {
        super(context, looper, callbacks, failureListener);
    }
}

/*
 * A Binder that is its own IInterface. The constructor registers this object under the descriptor.
 * onTransact checks call codes and hands them to dispatchTransaction, which subclasses override to
 * handle their own codes.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binders of app.core that the remote side calls. Call transactions are checked for
 * the interface token and go to dispatchTransaction; what it does not handle is left to Binder.
 */
public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // After attachInterface, queryLocalInterface for this descriptor returns this object, so
        // callers in the same process skip the binder.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, such as interface queries,
        // and go straight to Binder.
        if (code <= LAST_CALL_TRANSACTION) {
            // enforceInterface throws SecurityException if the token in data does not match this
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            if (dispatchTransaction(code, data, reply, flags)) {
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** Handles one call; false when the code is not one of this interface's. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The default handles no code, so every call falls through to Binder.onTransact.
        return false;
    }
}

/*
 * Client side of a binder interface. A caller gets a data parcel that already holds the token,
 * writes its arguments, and sends it either one-way or with a reply. Both send methods recycle the
 * data parcel, so a caller must not touch it after sending. A reply returned by transactWithReply
 * belongs to the caller.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies of app.core: each call goes to the remote binder with the proxy's
 * interface token first. A failed transaction is thrown as an unchecked exception.
 */
public class ProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    public ProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /** A data parcel holding the interface token. */
    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token must come before any argument, since the remote side checks it first when
        // reading.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Sends data without waiting for a reply, then recycles it. */
    public final void transactOneWay(int code, Parcel data) {
        try {
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // RemoteException is checked; wrapping it keeps the proxy methods free of a throws
            // clause.
            throw new IllegalStateException(e);
        } finally {
            // Recycled whether or not the call succeeded, so data is never reusable after this.
            data.recycle();
        }
    }

    /**
     * Sends data, recycles it and returns the reply for the caller to read and recycle; an
     * exception the remote side wrote into the reply is thrown here.
     */
    public final Parcel transactWithReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On any failure the reply is recycled here, since the caller never receives it.
            reply.recycle();
            // RuntimeExceptions, including any that readException raises, pass through unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            // Runs on success too, after the reply is ready to return.
            data.recycle();
        }
    }
}

package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. It holds the remote binder and handles building the request parcel and
 * recycling it around each transaction.
 */
public class RemoteProxyBase implements IInterface {
    public final IBinder binder;

    public RemoteProxyBase(IBinder binder) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Every request must start with this interface token, because the receiving side checks it
     * before reading the arguments.
     */
    public final Parcel newParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return data;
    }

    /**
     * Always recycles the data parcel. On success the caller must recycle the returned reply. On a
     * RemoteException or RuntimeException the reply is recycled here before it is rethrown.
     */
    public final Parcel transactRemote(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so a failed call does
            // not return a reply holding garbage.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}

/*
 * Implements the identifier interface by sending each call over a binder through the base class.
 * Each call builds a parcel that starts with the interface token, sends it with a fixed
 * transaction code, reads the reply, and then recycles the reply here.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends RemoteProxyBase implements AdIdService {
    public AdIdServiceProxy(IBinder remote) {
        super(remote);
    }

    @Override // ads.identifier.AdIdService
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = newParcelWithToken();
        // Code 1. By the time the reply is read, the base class has already recycled the data
        // parcel and rethrown any remote exception.
        Parcel reply = transactRemote(1, data);
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override // ads.identifier.AdIdService
    public final boolean setAdTrackingEnabled(boolean enable) throws RemoteException {
        Parcel data = newParcelWithToken();
        // The argument is sent as an int, 1 for true and 0 for false.
        data.writeInt(enable ? 1 : 0);
        Parcel reply = transactRemote(2, data);
        // Any nonzero int counts as true.
        boolean readAsBoolean = reply.readInt() != 0;
        reply.recycle();
        return readAsBoolean;
    }

    @Override // ads.identifier.AdIdService
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel data = newParcelWithToken();
        Parcel reply = transactRemote(6, data);
        boolean readAsBoolean = reply.readInt() != 0;
        reply.recycle();
        return readAsBoolean;
    }
}

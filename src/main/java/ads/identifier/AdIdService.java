/*
 * Declares three remote calls for reading an advertising identifier, its tracking-limit flag, and
 * changing tracking.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean setAdTrackingEnabled(boolean enable) throws RemoteException;
}

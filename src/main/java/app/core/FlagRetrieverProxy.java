package app.core;

import android.os.IBinder;

public final class FlagRetrieverProxy extends ProxyBase {

    public FlagRetrieverProxy(IBinder iBinder) {
        // Binds the remote object under this fixed interface descriptor.
        super(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
    }

}

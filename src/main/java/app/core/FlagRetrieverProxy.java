/*
 * Binder proxy bound to the flag retriever supplier proxy interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class FlagRetrieverProxy extends ProxyBase {

    public FlagRetrieverProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
    }

}

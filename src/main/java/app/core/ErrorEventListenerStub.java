/*
 * Binder stub for an error-event listener. Transaction code 1 reports an EarlyFlagAccessException
 * tagged FlagsAccessedBeforeInitialized through the global error log and replies with no
 * exception. Any other code returns false as unhandled.
 */
package app.core;

import android.os.Parcel;

import runtime.Globals;

public final class ErrorEventListenerStub extends BinderStub {
    public ErrorEventListenerStub() {
        super("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ErrorLog errorLog = Globals.INSTANCE.errorLog;
        ErrorReporter.create(errorLog.context, errorLog.clientInfo).report(new EarlyFlagAccessException(), "FlagsAccessedBeforeInitialized");
        reply.writeNoException();
        return true;
    }
}

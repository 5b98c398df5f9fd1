/*
 * Tests the binder proxies against a local Binder that records each transaction into a shared list
 * as its code, a oneway marker and its decoded arguments. The first test drives AdOverlayProxy
 * through every call and checks code order, which calls are oneway and how arguments are laid out.
 * Both remotes feed the same list, so the flag proxy's call lands at index 15. The second test
 * sends raw transactions to ErrorEventListenerStub and checks what it logs.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BinderProxiesTest {
    private static final String OVERLAY = "com.google.android.gms.ads.internal.overlay.client.IAdOverlay";
    private final List<String> calls = new ArrayList<>();

    /** The remote side: checks the token, records code, one-way flag and arguments, and answers. */
    private Binder remote(String descriptor) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                // The oneway marker comes from the transaction flags, so the expected list fixes
                // which calls the proxy sends without waiting: only 6 and 11 wait for a reply.
                String call = code + ((flags & IBinder.FLAG_ONEWAY) != 0 ? " oneway" : "");
                // Code 1 carries a presence int before the Bundle, so a null Bundle would record
                // nothing after the code.
                if (code == 1 && data.readInt() == 1) call += " " + Bundle.CREATOR.createFromParcel(data).getString("k");
                // Code 12 is laid out as request code, result code, then a presence int and the
                // Intent; the call with 7, -1 and action done records "12 oneway 7 -1 done".
                if (code == 12) call += " " + data.readInt() + " " + data.readInt() + " " + (data.readInt() == 1 ? Intent.CREATOR.createFromParcel(data).getAction() : null);
                if (code == 13) call += " " + (data.readStrongBinder() != null);
                if (code == 15) call += " " + data.readInt() + " " + Arrays.toString(data.createStringArray()) + " " + Arrays.toString(data.createIntArray());
                calls.add(call);
                // Every reply gets the same answer, int 1 and then a Bundle with k=saved.
                // onSaveInstanceState copies that into out, and shouldClose reads the 1 as true.
                if (reply != null) {
                    reply.writeNoException();
                    reply.writeInt(1);
                    Bundle state = new Bundle();
                    state.putString("k", "saved");
                    state.writeToParcel(reply, 0);
                }
                return true;
            }
        };
    }

    @Test
    public void adOverlayCallsReachTheRemoteBinderInOrder() {
        AdOverlayProxy proxy = new AdOverlayProxy(remote(OVERLAY));
        Bundle bundle = new Bundle();
        bundle.putString("k", "created");
        proxy.onCreate(bundle);
        proxy.onRestart();
        proxy.onStart();
        proxy.onResume();
        proxy.onPause();
        Bundle out = new Bundle();
        proxy.onSaveInstanceState(out);
        proxy.onStop();
        proxy.onDestroy();
        proxy.onUserLeaveHint();
        proxy.onBackPressed();
        assertTrue(proxy.shouldClose());
        proxy.onActivityResult(7, -1, new Intent("done"));
        proxy.attachObject(new BinderStub("wrapped")::asBinder);
        proxy.onAttachedToWindow();
        proxy.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        assertEquals("saved", out.getString("k"));
        assertEquals(List.of("1 oneway created", "2 oneway", "3 oneway", "4 oneway", "5 oneway", "6", "7 oneway", "8 oneway",
                "9 oneway", "10 oneway", "11", "12 oneway 7 -1 done", "13 oneway true", "14 oneway", "15 oneway 3 [p] [0]"), calls);

        String flags = "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy";
        FlagRetrieverProxy flagProxy = new FlagRetrieverProxy(remote(flags));
        // recycle returns the reply parcel to the pool; the only check on this call is the entry
        // it records.
        flagProxy.transactWithReply(2, flagProxy.obtainData()).recycle();
        assertEquals("2", calls.get(15));
    }

    @Test
    public void errorEventListenerReportsTransactionOneAndLeavesOthersToTheBinder() throws Exception {
        ErrorEventListenerStub stub = new ErrorEventListenerStub();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
        assertTrue(stub.transact(1, data, reply, 0));
        // readException throws if the stub wrote an exception, so passing it means transaction 1
        // replied normally.
        reply.readException();
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("FlagsAccessedBeforeInitialized", item.msg);
        assertTrue(item.throwable instanceof EarlyFlagAccessException);
        // Code 2 is not handled, so transact returns false and no second log entry appears.
        assertFalse(stub.transact(2, data, reply, 0));
        assertEquals(1, ShadowLog.getLogsForTag("ErrorReporter").size());
    }
}

/*
 * Checks AdIdServiceProxy against a local Binder that plays the remote service. Answers travel
 * back, the boolean argument reaches the remote side, and a remote exception surfaces to the
 * caller.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIdServiceProxyTest {
    private boolean limited;

    private final AdIdServiceProxy proxy = new AdIdServiceProxy(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Fails the call unless the proxy first wrote the expected interface token.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (code == 1) {
                reply.writeNoException();
                reply.writeString("ad-id");
            } else if (code == 2) {
                reply.writeNoException();
                // Sending 1 gets 5 back, and the test still expects true, so any nonzero reply
                // must count as true; sending anything else gets 0.
                reply.writeInt(data.readInt() == 1 ? 5 : 0);
            } else if (limited) {
                reply.writeNoException();
                reply.writeInt(1);
            } else {
                // Any other code answers 1 only while limited is set; otherwise the reply carries
                // a SecurityException with this message.
                reply.writeException(new SecurityException("not allowed"));
            }
            return true;
        }
    });

    @Test
    public void answersOfTheRemoteBinderComeBack() throws Exception {
        assertEquals("ad-id", proxy.getAdvertisingId());
        assertTrue(proxy.setAdTrackingEnabled(true));
        // JUnit builds a new instance for each test, so this affects only this test, and
        // remoteExceptionIsThrownToTheCaller sees limited as false.
        limited = true;
        assertTrue(proxy.isAdTrackingLimited());
    }

    @Test
    public void disablingTrackingSendsFalse() throws Exception {
        assertFalse(proxy.setAdTrackingEnabled(false));
    }

    @Test
    public void remoteExceptionIsThrownToTheCaller() {
        assertEquals("not allowed", assertThrows(SecurityException.class, proxy::isAdTrackingLimited).getMessage());
    }
}

/*
 * Client-side stub for a remote overlay interface. Each overlay callback packs its arguments into
 * a Parcel from obtainData, in the order the remote side reads them, and sends it under its own
 * transaction code; the codes run from 1 through 15, and each method has a different one. Most
 * calls go through transactOneWay and read nothing back. onSaveInstanceState and shouldClose use
 * transactWithReply instead, read the reply, and recycle it themselves.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends ProxyBase implements AdOverlay {
    public AdOverlayProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onRestart() {
        transactOneWay(2, obtainData());
    }

    @Override
    public final void onDestroy() {
        transactOneWay(8, obtainData());
    }

    @Override
    public final void onStart() {
        transactOneWay(3, obtainData());
    }

    @Override
    public final void onResume() {
        transactOneWay(4, obtainData());
    }

    @Override
    public final void onPause() {
        transactOneWay(5, obtainData());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, bundle);
        // The reply starts with a flag int. Only when that flag is nonzero is the caller's own
        // bundle refilled from the rest of the reply, so saved state is written back into the
        // argument rather than returned.
        Parcel reply = transactWithReply(6, parcel);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, bundle);
        transactOneWay(1, parcel);
    }

    @Override
    public final void onBackPressed() {
        transactOneWay(10, obtainData());
    }

    @Override
    public final void attachObject(dynamic.WrappedObject wrappedObject) {
        Parcel parcel = obtainData();
        ParcelUtils.writeInterface(parcel, wrappedObject);
        transactOneWay(13, parcel);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel parcel = obtainData();
        // The argument order (request code, then result code, then the Intent) is part of the wire
        // format for code 12, and swapping these lines changes what the receiver reads.
        parcel.writeInt(requestCode);
        parcel.writeInt(resultCode);
        ParcelUtils.writeParcelable(parcel, intent);
        transactOneWay(12, parcel);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel parcel = obtainData();
        parcel.writeInt(requestCode);
        parcel.writeStringArray(permissions);
        parcel.writeIntArray(grantResults);
        transactOneWay(15, parcel);
    }

    @Override
    public final void onAttachedToWindow() {
        transactOneWay(14, obtainData());
    }

    @Override
    public final void onUserLeaveHint() {
        transactOneWay(9, obtainData());
    }

    @Override
    public final void onStop() {
        transactOneWay(7, obtainData());
    }

    @Override
    public final boolean shouldClose() {
        Parcel reply = transactWithReply(11, obtainData());
        // Any nonzero int counts as true: 2 yields true and 0 yields false.
        boolean shouldClose = reply.readInt() != 0;
        reply.recycle();
        return shouldClose;
    }
}

/*
 * Parcelable with no fields, written as an empty object block under id 20293 and read back by
 * jumping to the position ParcelReader.readHeader returns.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Details of the request an ad is loaded for. Sent as an empty object. */
public final class RequestInfo extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<RequestInfo> CREATOR = new Parcelable.Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel parcel) {
            // No field is read, so whatever the block holds is passed over and the result is
            // always an empty instance.
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new RequestInfo();
        }

        @Override
        public RequestInfo[] newArray(int size) {
            return new RequestInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

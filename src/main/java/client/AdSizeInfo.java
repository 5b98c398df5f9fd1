/*
 * Parcelable with no fields. Writing emits an empty object block, and reading jumps to the
 * position ParcelReader.readHeader returns and builds a fresh instance.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** The size of an ad. Sent as an empty object. */
public final class AdSizeInfo extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<AdSizeInfo> CREATOR = new Parcelable.Creator<AdSizeInfo>() {
        @Override
        public AdSizeInfo createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new AdSizeInfo();
        }

        @Override
        public AdSizeInfo[] newArray(int size) {
            return new AdSizeInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Beginning and ending with nothing between gives the header and a size of 0, eight bytes
        // in all.
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

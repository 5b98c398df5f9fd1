/*
 * A parcelable with no fields: it is written as an empty object block and read back by skipping to
 * the block's end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Tracking details of an ad request. Sent as an empty object. */
public final class TrackingInfo extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<TrackingInfo> CREATOR = new Parcelable.Creator<TrackingInfo>() {
        @Override
        public TrackingInfo createFromParcel(Parcel parcel) {
            // Setting the position to readHeader's end passes over whatever fields the block
            // holds, so the new object always stays empty.
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new TrackingInfo();
        }

        @Override
        public TrackingInfo[] newArray(int size) {
            return new TrackingInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Begins and ends a block with the id readHeader checks, writing nothing in between.
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

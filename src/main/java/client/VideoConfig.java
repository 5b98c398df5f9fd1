/*
 * Parcelable with no fields. Reading skips to the position ParcelReader.readHeader returns, and
 * writing emits an empty object block.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Video options of an ad. Sent as an empty object. */
public final class VideoConfig extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<VideoConfig> CREATOR = new Parcelable.Creator<VideoConfig>() {
        @Override
        public VideoConfig createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new VideoConfig();
        }

        @Override
        public VideoConfig[] newArray(int size) {
            return new VideoConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // An empty block: the header with the 0xFFFF marker and id 20293, then a size of 0.
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

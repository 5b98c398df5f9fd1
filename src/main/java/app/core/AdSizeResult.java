/*
 * A parcelable pair of an AdSizeInfo and a string, written as one field-tagged block that CREATOR,
 * a ResultCreator, reads back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdSizeInfo;

/** An ad size with its text, written by field id: 2 the size, 3 the text. */
public final class AdSizeResult extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<AdSizeResult> CREATOR = new ResultCreator();

    public final AdSizeInfo adSizeInfo;
    public final String text;

    public AdSizeResult(AdSizeInfo adSizeInfo, String text) {
        this.adSizeInfo = adSizeInfo;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // endBlock takes the offset that beginBlock returns, so the two calls must enclose every
        // field write.
        int start = app.parcel.ParcelWriter.beginBlock(parcel, 20293);
        // Only ids 2 and 3 are written, and no id 1. A reader of this block keys on these ids, so
        // they must stay as they are. Both writes pass false.
        app.parcel.ParcelWriter.writeParcelable(parcel, 2, this.adSizeInfo, flags, false);
        app.parcel.ParcelWriter.writeString(parcel, 3, this.text, false);
        app.parcel.ParcelWriter.endBlock(parcel, start);
    }
}

/*
 * A parcelable that carries nothing: it is written as an empty object block, and a read creates a
 * fresh instance after skipping to the block's end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Version details of the web view and client that make a request. Sent as an empty object. */
public final class WebViewInfo extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<WebViewInfo> CREATOR = new Parcelable.Creator<WebViewInfo>() {
        @Override
        public WebViewInfo createFromParcel(Parcel parcel) {
            // Jumping to readHeader's end passes over any fields inside, so reading never fails on
            // extra content.
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new WebViewInfo();
        }

        @Override
        public WebViewInfo[] newArray(int size) {
            return new WebViewInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The id here is the one ParcelReader.readHeader accepts; no fields are written between
        // begin and end.
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

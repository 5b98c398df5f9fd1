/*
 * Rebuilds an AdSizeResult from a field-tagged parcel. It reads the enclosing header to get the
 * end position, then consumes tagged fields until it reaches that position, and finally builds the
 * result from whatever it found.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdSizeInfo;
import app.parcel.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        AdSizeInfo adSizeInfo = null;
        // Fields may arrive in any order. A field that never appears leaves its variable null in
        // the result.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char fieldId = (char) header;
            // For a header of 0x00100002 the cast keeps 0x0002, so the field is read as the
            // AdSizeInfo parcelable.
            if (fieldId == 2) {
                adSizeInfo = ParcelReader.readParcelable(parcel, header, AdSizeInfo.CREATOR);
            } else if (fieldId != 3) {
                // Unknown field ids are skipped rather than rejected, so extra fields do not break
                // reading.
                ParcelReader.skipField(parcel, header);
            } else {
                text = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdSizeResult(adSizeInfo, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdSizeResult[size];
    }
}

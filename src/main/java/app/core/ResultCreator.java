package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdSizeInfo;
import app.parcel.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks the end of this object's data, and the loop reads fields
        // until it reaches it.
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        AdSizeInfo adSizeInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) header;
            // Id 2 is the size info and id 3 the string. Other ids are skipped, so unknown fields
            // don't stop decoding, and absent fields stay null.
            if (c == 2) {
                adSizeInfo = (AdSizeInfo) ParcelReader.readParcelable(parcel, header, AdSizeInfo.CREATOR);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                str = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdSizeResult(adSizeInfo, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSizeResult[i];
    }
}

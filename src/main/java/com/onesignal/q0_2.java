package com.onesignal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a parcel field by field. Each field is an int header, its size in the high 16 bits and
 * its id in the low 16, then its payload; a size that does not fit is written as 0xFFFF with the
 * size in the next int. An object is such a block under id 20293 holding its fields.
 * app.parcel.ParcelReader reads it back. In g, j, k and m the last argument says whether a null
 * value is written as an empty field (true) or left out (false).
 */
public final class q0_2 {
    private q0_2() {
    }

    /** Starts a block for field id and returns where its payload starts, for q. */
    public static int p(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the block whose payload starts at start by writing its size. */
    public static void q(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static boolean absent(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            parcel.writeInt(id);
        }
        return value == null;
    }

    public static void g(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = p(parcel, id);
            parcel.writeBundle(value);
            q(parcel, start);
        }
    }

    public static void j(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = p(parcel, id);
            value.writeToParcel(parcel, flags);
            q(parcel, start);
        }
    }

    public static void k(Parcel parcel, int id, String value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = p(parcel, id);
            parcel.writeString(value);
            q(parcel, start);
        }
    }

    public static void m(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = p(parcel, id);
            parcel.writeStringList(value);
            q(parcel, start);
        }
    }
}

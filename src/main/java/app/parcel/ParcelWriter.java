/*
 * Serializes values into a parcel as id-tagged fields for ParcelReader. Each write method first
 * asks absent whether the value is null, then wraps the payload between beginBlock and endBlock.
 * beginBlock writes the header with the 0xFFFF size marker and a zero placeholder, and endBlock
 * goes back to fill the placeholder once the payload length is known. The two calls must therefore
 * be paired on the same parcel, with nothing else moving its position between them.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a parcel field by field. Each field is an int header, its size in the high 16 bits and
 * its id in the low 16, then its payload; a size that does not fit is written as 0xFFFF with the
 * size in the next int. An object is such a block under id 20293 holding its fields.
 * ParcelReader reads it back. In the write methods the last argument says whether a
 * null value is written as an empty field (true) or left out (false).
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts a block for field id and returns where its payload starts, for endBlock. */
    public static int beginBlock(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder for the payload size, overwritten by endBlock; reserving the long form up
        // front means the size never has to fit in the header's 16 bits.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the block whose payload starts at start by writing its size. */
    public static void endBlock(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits just before the payload. For a 12-byte payload starting at 108,
        // position 104 receives 12 and the parcel returns to 120, so later fields follow on.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * With writeNull, a null value becomes a bare header: the id with size 0 in the high bits,
     * which the reader sees as an empty field. A true return tells the caller to write no payload
     * either way.
     */
    private static boolean absent(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) {
            parcel.writeInt(id);
        }
        return value == null;
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = beginBlock(parcel, id);
            parcel.writeBundle(value);
            endBlock(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = beginBlock(parcel, id);
            value.writeToParcel(parcel, flags);
            endBlock(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = beginBlock(parcel, id);
            parcel.writeString(value);
            endBlock(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!absent(parcel, id, value, writeNull)) {
            int start = beginBlock(parcel, id);
            parcel.writeStringList(value);
            endBlock(parcel, start);
        }
    }
}

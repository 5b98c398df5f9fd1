/*
 * Static decoders for a field-tagged Parcel layout in which each block starts with an int header.
 * The low 16 bits of the header are an id and the high 16 bits a size, or 0xFFFF to say the size
 * follows as its own int. Object readers call readHeader, read field by field (skipField passes
 * over unknown ids) and finish with ensureAtEnd. Scalar readers step past the size and read one
 * primitive; reference readers go through readField.
 */
package app.parcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Reads what ParcelWriter writes. A creator reads the object header, then each field's
 * header and its value by id, then checks that it ended where the header said. An empty field
 * reads as null.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** The size of the field whose header was just read; reads the extra size int if there is one. */
    private static int readSize(Parcel parcel, int header) {
        // Unsigned shift: header 0x00080002 gives size 8, while 0xFFFF0002 reads the size from the
        // next int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header (id 20293) and returns the position where the object ends. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        int end = start + size;
        // (char) keeps the low 16 bits as the id; end < start catches a negative size or int
        // overflow, and end > dataSize catches a size past the data.
        if ((char) header != 20293 || end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + " at " + start);
        }
        return end;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves by the size alone, so an unknown field is passed over without being parsed.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Stopping short of the end or running past it both throw.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object read to " + parcel.dataPosition() + ", ends at " + end);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // The size is read only to step past an extended size int; exactly one int follows.
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero int reads as true.
        return readInt(parcel, header) != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readFloat();
    }

    /** Reads a field's value with read, or null for an empty field, and moves to the field's end. */
    private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readSize(parcel, header);
        // Size 0 means nothing follows the header, so read is never called.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = read.apply(parcel);
        // Jumping to start + size skips bytes that read left over and rewinds if it read too far.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    public static String readString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readBundle);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::createStringArrayList);
    }

    /** Reads a count, then one int per element. */
    public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {
        return readField(parcel, header, in -> {
            ArrayList<Integer> value = new ArrayList<>();
            // A count of zero or below gives an empty list.
            for (int count = in.readInt(); count > 0; count--) {
                value.add(in.readInt());
            }
            return value;
        });
    }
}

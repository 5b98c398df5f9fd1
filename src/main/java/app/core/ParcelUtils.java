/*
 * Static helpers that write values into a Parcel with a null marker, or as a null binder, so the
 * reading side can tell absent values apart.
 */
package app.core;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes binder call arguments the way the remote side reads them. */
public final class ParcelUtils {
    public static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

    private ParcelUtils() {
    }

    /** Writes 1 and the value, or 0 for null. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // Only a single 0 is written for null, so the reader must check this int before
            // reading a value.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 writes the value plainly, as for an argument rather than a return value.
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes the binder of the interface, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null interface writes a null binder, which the remote side reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

/*
 * Base parcelable whose describeContents is fixed at 0, marking no file descriptors, and cannot be
 * overridden.
 */
package safeparcel;

import android.os.Parcelable;

/** Base of the parcelables written field by field with app.parcel.ParcelWriter. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

package safeparcel;

import android.os.Parcelable;

/** Base of the parcelables written field by field with com.onesignal.ParcelWriter. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

/*
 * Rebuilds a ParcelableConfig from a field-tagged parcel. Each field starts with a header int
 * whose low 16 bits name it, so fields may come in any order and unknown ones are skipped before
 * the numeric constructor runs.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Reads a ParcelableConfig back by field id, through its numeric constructor. */
public final class ParcelableConfigCreator implements Parcelable.Creator<ParcelableConfig> {
    @Override
    public ParcelableConfig createFromParcel(Parcel parcel) {
        // readHeader returns the end position of the object, and that position bounds the loop
        // below.
        int end = ParcelReader.readHeader(parcel);
        // These are the defaults for fields the parcel leaves out: 0 for the ints and null for
        // policy.
        int kind = 0;
        int priority = 0;
        int limit = 0;
        int depth = 0;
        String policy = null;
        int choiceIndex = 0;
        int extra = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a header whose low half is 3 goes to limit
            // whatever its high half holds.
            switch ((char) header) {
                // A field that appears twice overwrites the earlier value; the last one wins.
                case 1: kind = ParcelReader.readInt(parcel, header); break;
                case 2: priority = ParcelReader.readInt(parcel, header); break;
                case 3: limit = ParcelReader.readInt(parcel, header); break;
                case 4: depth = ParcelReader.readInt(parcel, header); break;
                case 5: policy = ParcelReader.readString(parcel, header); break;
                case 6: choiceIndex = ParcelReader.readInt(parcel, header); break;
                case 7: extra = ParcelReader.readInt(parcel, header); break;
                // Unknown ids are skipped, so a parcel with extra fields still reads.
                default: ParcelReader.skipField(parcel, header);
            }
        }
        // Runs after the loop with the end that readHeader gave, before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableConfig(kind, priority, limit, depth, policy, choiceIndex, extra);
    }

    @Override
    public ParcelableConfig[] newArray(int size) {
        return new ParcelableConfig[size];
    }
}

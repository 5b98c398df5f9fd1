/*
 * A parcelable with no fields: writing emits an empty object block, and reading takes the block's
 * header and jumps to its end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/** Extra signals of an ad request. Sent as an empty object. */
public final class SignalBundle extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<SignalBundle> CREATOR = new Parcelable.Creator<SignalBundle>() {
        @Override
        public SignalBundle createFromParcel(Parcel parcel) {
            // Jumping to the end that readHeader returns skips any fields the writer put inside,
            // so extra fields never break reading.
            parcel.setDataPosition(ParcelReader.readHeader(parcel));
            return new SignalBundle();
        }

        @Override
        public SignalBundle[] newArray(int size) {
            return new SignalBundle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The block id is the one ParcelReader.readHeader checks; nothing goes between begin and
        // end, so the block is empty.
        app.parcel.ParcelWriter.endBlock(parcel, app.parcel.ParcelWriter.beginBlock(parcel, 20293));
    }
}

/*
 * Round-trips parcelable classes through an Android Parcel under Robolectric and compares every
 * public instance field, recursing into nested parcelables. build fills each constructor parameter
 * with a value derived from its position, so two swapped fields show up as a mismatch. A second
 * pass sets every object parameter to null to cover absent fields. A hand-written ParcelWriter
 * block then shows that AdSizeResult's creator skips ids it does not know and fails when reading
 * would pass the end of the object.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import client.AdSizeInfo;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    /**
     * One shared instance: it is round-tripped by itself and also passed for every
     * ParcelableConfig parameter, so nested comparisons expect its values.
     */
    private static final ParcelableConfig CONFIG = new ParcelableConfig(null, ConfigType.REWARDED, 4, 5, 6, "policy", "lfu", "onAdClosed");

    /** Builds the parcelable with a distinct value per parameter, or with every object null. */
    private static Object build(Class<?> type, boolean nulls) throws Exception {
        // Uses the first public constructor that reflection returns for the class.
        Constructor<?> ctor = type.getConstructors()[0];
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            // Values come from the 1-based position. For parameter 3 that means int 3, long 3<<33
            // = 25769803776 (beyond int range), float 3.5 and boolean false, since 3 is odd.
            int n = i + 1;
            if (t == int.class) args[i] = n;
            else if (t == long.class) args[i] = (long) n << 33;
            else if (t == float.class) args[i] = n + 0.5f;
            else if (t == boolean.class) args[i] = n % 2 == 0;
            else if (nulls) args[i] = null;
            else if (t == String.class) args[i] = "s" + n;
            else if (t == Bundle.class) {
                Bundle bundle = new Bundle();
                bundle.putString("k", "v" + n);
                args[i] = bundle;
            } else if (List.class.isAssignableFrom(t)) {
                // Parameter 47 of AdRequestParcel is clickTrackers, a list of ints.
                args[i] = type == AdRequestParcel.class && n == 47 ? new ArrayList<>(List.of(n, 2 * n)) : new ArrayList<>(List.of("a" + n, "b" + n));
            } else if (t == ApplicationInfo.class) {
                ApplicationInfo info = new ApplicationInfo();
                info.packageName = "app" + n;
                args[i] = info;
            } else if (t == PackageInfo.class) {
                PackageInfo info = new PackageInfo();
                info.packageName = "pkg" + n;
                args[i] = info;
            } else if (t == ParcelableConfig.class) args[i] = CONFIG;
            else args[i] = t.getConstructor().newInstance();
        }
        return ctor.newInstance(args);
    }

    private static void assertSameValue(String name, Object expected, Object actual) throws Exception {
        // Bundle, ApplicationInfo and PackageInfo are compared only by the single value build
        // stored in them.
        if (expected == null) {
            assertNull(name, actual);
        } else if (expected instanceof Bundle) {
            assertEquals(name, ((Bundle) expected).getString("k"), ((Bundle) actual).getString("k"));
        } else if (expected instanceof ApplicationInfo) {
            assertEquals(name, ((ApplicationInfo) expected).packageName, ((ApplicationInfo) actual).packageName);
        } else if (expected instanceof PackageInfo) {
            assertEquals(name, ((PackageInfo) expected).packageName, ((PackageInfo) actual).packageName);
        } else if (expected instanceof Parcelable) {
            assertEquals(name, expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertSameValue(name + "." + field.getName(), field.get(expected), field.get(actual));
                }
            }
        } else {
            assertEquals(name, expected, actual);
        }
    }

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        // The creator must consume exactly the bytes that were written; any left unread or overrun
        // fail here.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void eachParcelReadsBackWithTheSameFieldValues() throws Exception {
        // List.of is immutable, so it is copied before the built values are added: CONFIG plus
        // three classes in two modes makes seven values.
        List<Parcelable> values = new ArrayList<>(List.of(CONFIG));
        for (boolean nulls : new boolean[] {false, true}) {
            for (Class<?> type : List.of(AdRequestParcel.class, AppInfoParcel.class, AdSizeResult.class)) {
                values.add((Parcelable) build(type, nulls));
            }
        }
        for (Parcelable value : values) {
            // Each class's static CREATOR field is fetched by reflection and used to read the copy
            // back.
            assertSameValue(value.getClass().getSimpleName(), value, roundTrip(value, (Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null)));
        }
    }

    @Test
    public void resultCreatorSkipsUnknownIdsAndFailsPastTheObjectEnd() {
        Parcel parcel = Parcel.obtain();
        // beginBlock returns the start position that endBlock needs to complete the block.
        int start = ParcelWriter.beginBlock(parcel, 20293);
        // Id 9 is unknown to the creator and must be skipped. Fields 3 and 2 are still read even
        // though they arrive in reverse order.
        ParcelWriter.writeString(parcel, 9, "unknown", false);
        ParcelWriter.writeString(parcel, 3, "text", false);
        ParcelWriter.writeParcelable(parcel, 2, new AdSizeInfo(), 0, false);
        ParcelWriter.endBlock(parcel, start);
        parcel.setDataPosition(0);
        AdSizeResult result = AdSizeResult.CREATOR.createFromParcel(parcel);
        assertEquals("text", result.text);
        assertTrue(result.adSizeInfo != null);

        // Setting the data size to 0 empties the parcel so it can be reused for the second case.
        parcel.setDataSize(0);
        start = ParcelWriter.beginBlock(parcel, 20293);
        // A raw field header written by hand, followed by one int of payload, to build a field the
        // creator must reject.
        parcel.writeInt(8 << 16 | 9);
        parcel.writeInt(0);
        ParcelWriter.endBlock(parcel, start);
        // This int lies after endBlock, so the parcel still has data past the block. The creator
        // must therefore fail on the block's end, not on the parcel's end.
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> AdSizeResult.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}

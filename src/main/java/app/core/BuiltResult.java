/*
 * A read-only list view over the first size slots of an array. The array is stored as passed, not
 * copied, so later writes to it show through. The add and set methods inherited from AbstractList
 * throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractList;

/** An unmodifiable list over the first size values of an array. */
public final class BuiltResult extends AbstractList {
    private final Object[] array;
    private final int size;

    private BuiltResult(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public static BuiltResult fromArray(Object[] array, int size) {
        return new BuiltResult(array, size);
    }

    @Override
    public Object get(int index) {
        // Indexes at or past size throw even when the array is longer; for example, size 2 over 8
        // slots rejects get(2).
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + this.size);
        }
        return this.array[index];
    }

    @Override
    public int size() {
        return this.size;
    }
}

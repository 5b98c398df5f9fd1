/*
 * An array-backed builder base that copies its storage before writing once a build shares the
 * array.
 */
package app.core;

import java.util.Arrays;

/** A builder that keeps its values in an array, copied before a write once a build shares it. */
public abstract class BaseBuilder extends ValueBuilder {
    public Object[] contents;
    public int size;
    public boolean shared;

    public BaseBuilder(int initialCapacity) {
        this.contents = new Object[initialCapacity];
    }

    public void add(Object value) {
        // It copies when a build still shares the array or when the array is full. Growth doubles
        // the length, so 4 full slots become 8, and an empty array grows to 1.
        if (this.shared || this.size == this.contents.length) {
            this.contents = Arrays.copyOf(this.contents, Math.max(this.size + 1, this.contents.length * 2));
            // After the copy, only the builder holds this array.
            this.shared = false;
        }
        this.contents[this.size++] = value;
    }
}

/*
 * Writes one value, unlike ObjectEncoder's named fields.
 */
package app.model;

import java.io.IOException;

/** Writes an object as one single value into a {@link ValueSink}. */
public interface ValueEncoder<T> {
    void encode(T obj, ValueSink sink) throws IOException;
}

/*
 * Implementations write fields through the context; I/O failures propagate as IOException.
 */
package app.model;

import java.io.IOException;

/** Writes the fields of an object into an {@link ObjectEncoderContext}. */
public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext context) throws IOException;
}

/*
 * Each add writes one field and returns a context, so calls can chain; the int and long overloads
 * take primitives without boxing.
 */
package app.model;

import java.io.IOException;

/** Receives the fields of an object being encoded. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}

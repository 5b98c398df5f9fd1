/*
 * Takes a string or a boolean and returns a sink for chaining.
 */
package app.model;

import java.io.IOException;

/** Receives the single value a {@link ValueEncoder} writes. */
public interface ValueSink {
    ValueSink add(String value) throws IOException;

    ValueSink add(boolean value) throws IOException;
}

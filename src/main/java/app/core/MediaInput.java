package app.core;

import java.io.EOFException;

/** An input that media is read from. */
public interface MediaInput {
    /** Reads up to length bytes; -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length);

    /** Reads exactly length bytes; false at the end of the input when allowEndOfInput. */
    boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws EOFException;
}

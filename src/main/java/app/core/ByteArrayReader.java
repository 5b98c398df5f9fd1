package app.core;

/** Bytes read from an array. */
public class ByteArrayReader {
}

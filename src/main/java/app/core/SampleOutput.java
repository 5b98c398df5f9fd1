/*
 * Receives media samples for a track. It takes a format, reads sample data from an input or copies
 * it from a byte reader, then commits a sample with its time, flags, size, offset and crypto data.
 */
package app.core;

public interface SampleOutput {
    int readSample(InputReader reader, int length, boolean allowEnd, int part);

    void writeData(ByteArrayReader data, int length);

    void writeDataAt(ByteArrayReader data, int length, int part);

    int readSampleStream(InputReader reader, int length, boolean allowEnd);

    void setFormat(TrackFormat format);

    void commitSample(long timeUs, int flags, int size, int offset, SampleCryptoInfo cryptoData);
}

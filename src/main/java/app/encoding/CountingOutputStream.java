/*
 * Discards every byte written and only adds its count to bytesWritten, so a caller can measure an
 * encoding's size without keeping the bytes.
 */
package app.encoding;

import java.io.OutputStream;

/** A counting {@link OutputStream}. */
public final class CountingOutputStream extends OutputStream {
  public long bytesWritten = 0;

  @Override
  public void write(int unused) {
    bytesWritten += 1;
  }

  @Override
  public void write(byte[] bytes) {
    bytesWritten += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int offset, int length) {
    // The negative-sum test catches an offset plus length that overflows int.
    if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length
        || offset + length < 0) {
      throw new IndexOutOfBoundsException();
    }

    bytesWritten += length;
  }
}

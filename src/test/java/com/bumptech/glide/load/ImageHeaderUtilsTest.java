/*
 * Checks that ImageHeaderUtils asks a list of header parsers in turn for an image's type or
 * orientation, giving each parser the data from its start and returning the first known answer.
 * SKIPPING consumes bytes and answers unknown. DefaultImageHeaderParser, which comes second, can
 * therefore succeed only if the data is rewound for it, even when the stream cannot mark.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderUtilsTest {
  private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13,
      'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0};
  private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
      'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1,
      1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};

  /** Reads header bytes and knows nothing, so the parser after it needs the stream reset. */
  private static final ImageHeaderParser SKIPPING = new ImageHeaderParser() {
    @Override public ImageType getType(InputStream is) throws IOException {
      is.skip(4);
      return ImageType.UNKNOWN;
    }

    @Override public ImageType getType(ByteBuffer buffer) { return ImageType.UNKNOWN; }

    @Override public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
      is.skip(4);
      return UNKNOWN_ORIENTATION;
    }

    @Override public int getOrientation(ByteBuffer buffer, ArrayPool pool) { return UNKNOWN_ORIENTATION; }
  };

  private final List<ImageHeaderParser> parsers = Arrays.asList(SKIPPING, new DefaultImageHeaderParser());
  /**
   * A pool of 1 << 16, that is 65536 bytes, passed to the stream methods.
   */
  private final ArrayPool pool = new LruArrayPool(1 << 16);

  /**
   * Reports that mark is unsupported. The PNG result below then shows the second parser still
   * starts from the first byte.
   */
  private static InputStream unmarkable(byte[] bytes) {
    return new FilterInputStream(new ByteArrayInputStream(bytes)) {
      @Override public boolean markSupported() { return false; }
    };
  }

  @Test
  public void asksParsersInTurnFromTheStart() throws IOException {
    assertEquals(ImageType.PNG, ImageHeaderUtils.getType(parsers, unmarkable(PNG), pool));
    assertEquals(ImageType.JPEG, ImageHeaderUtils.getType(parsers, new ByteArrayInputStream(JPEG), pool));
    assertEquals(ImageType.PNG, ImageHeaderUtils.getType(parsers, ByteBuffer.wrap(PNG)));
    // Orientation 6 comes from the second parser, even though SKIPPING has already skipped four
    // bytes of an unmarkable stream.
    assertEquals(6, ImageHeaderUtils.getOrientation(parsers, unmarkable(JPEG), pool));
  }

  @Test
  public void unknownWhenNoParserKnows() throws IOException {
    List<ImageHeaderParser> one = Arrays.asList(SKIPPING);
    // With only SKIPPING, no parser knows, so the answer is UNKNOWN.
    assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getType(one, new ByteArrayInputStream(PNG), pool));
    assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getType(one, ByteBuffer.wrap(PNG)));
    assertEquals(-1, ImageHeaderUtils.getOrientation(one, new ByteArrayInputStream(JPEG), pool));
    // A null stream gives -1 and UNKNOWN, even with the full parser list.
    assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, null, pool));
    assertEquals(ImageType.UNKNOWN, ImageHeaderUtils.getType(parsers, (InputStream) null, pool));
  }
}

/*
 * Asks a list of header parsers, in list order, for an image's orientation or type, and returns
 * the first answer that is not unknown. The stream variants wrap a stream without mark support in
 * a RecyclableBufferedInputStream, mark it once, and reset it after every parser, so each parser
 * reads from the same starting position. The ByteBuffer variant passes the same buffer to each
 * parser in turn.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderUtils {
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool)
            throws IOException {
        // Unknown orientation is returned for a null stream, an empty list, or when no parser
        // recognizes the data.
        int orientation = ImageHeaderParser.UNKNOWN_ORIENTATION;
        if (inputStream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        // Several parsers re-read the same header through mark and reset, so a stream that cannot
        // reset is buffered first.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // The read limit is 5242880 bytes (5 MiB). By the InputStream contract, a parser that
        // reads past it may leave reset unable to return to the mark.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            int result;
            try {
                result = imageHeaderParser.getOrientation(inputStream, arrayPool);
            } finally {
                // This runs even when the parser throws, so the stream is rewound before the
                // exception propagates. The next parser never starts on a partly consumed stream.
                inputStream.reset();
            }
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream,
            ArrayPool arrayPool) throws IOException {
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        if (inputStream == null) {
            return imageType;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(inputStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                // The early return above still passes through this finally, so the caller also
                // gets the stream back at the mark.
                inputStream.reset();
            }
        }
        return imageType;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer)
            throws IOException {
        ImageHeaderParser.ImageType imageType = ImageHeaderParser.ImageType.UNKNOWN;
        if (byteBuffer == null) {
            return imageType;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            imageType = list.get(i).getType(byteBuffer);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return imageType;
    }
}

/*
 * Keeps the tag size fixed at construction, with no check on its range.
 */
package app.core;

/** HMAC parameters: the tag size in bytes. */
public final class HmacParamsProto {
    private final int tagSize;

    public HmacParamsProto(int tagSize) {
        this.tagSize = tagSize;
    }

    public int getTagSize() {
        return this.tagSize;
    }
}

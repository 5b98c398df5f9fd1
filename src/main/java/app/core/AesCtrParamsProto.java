/*
 * An immutable holder of the IV size that AesCtrPrimitiveFactory passes to the cipher; it is 0
 * when parsed params lacked it.
 */
package app.core;

/** AES-CTR parameters: the IV size in bytes. */
public final class AesCtrParamsProto {
    private final int ivSize;

    public AesCtrParamsProto(int ivSize) {
        this.ivSize = ivSize;
    }

    public int getIvSize() {
        return this.ivSize;
    }
}

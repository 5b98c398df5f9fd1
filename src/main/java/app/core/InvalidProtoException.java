/*
 * Unchecked, so parsing code can throw it without declaring it.
 */
package app.core;

/** Bytes that are not a valid serialized message. */
public final class InvalidProtoException extends RuntimeException {
    public InvalidProtoException(String message, Throwable cause) {
        super(message, cause);
    }
}

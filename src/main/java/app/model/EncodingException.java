/*
 * Unchecked, so encoders can throw it without declaring it.
 */
package app.model;

/** Thrown when a value cannot be encoded. */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}

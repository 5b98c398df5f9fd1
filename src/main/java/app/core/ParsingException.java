/*
 * Checked IOException subtype for media that cannot be parsed, carrying a message and a cause.
 */
package app.core;

import java.io.IOException;

/** Media that cannot be parsed. */
public final class ParsingException extends IOException {
    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static ParsingException create(String message, Throwable cause) {
        return new ParsingException(message, cause);
    }
}

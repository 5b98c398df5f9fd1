/*
 * Immutable Serialization wrapping one key template message; the template object itself is held.
 */
package app.core;

/** Key parameters serialized as a key template. */
public final class ParametersSerialization implements Serialization {
    public final KeyTemplateProto keyTemplate;

    public ParametersSerialization(KeyTemplateProto keyTemplate) {
        this.keyTemplate = keyTemplate;
    }
}

package app.encoding;

import app.model.EncodingException;
import app.model.ObjectEncoder;
import app.model.ObjectEncoderContext;

/* Throws EncodingException when called. */
public final class UnsupportedEncoder implements ObjectEncoder<Object> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

  /**
   * Throws {@link EncodingException} on every call of {@link #encode(Object, ObjectEncoderContext)}.
   *
   * @param obj The value for which no encoder was found.
   * @param encoderContext Not modified.
   * @throws EncodingException When called.
   */
  @Override
  public void encode(Object obj, ObjectEncoderContext encoderContext) {
    // A null obj raises NullPointerException here instead of EncodingException.
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}

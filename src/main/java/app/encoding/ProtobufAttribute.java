/*
 * Implements the annotation interface directly, so a setting can be built in code at run time;
 * annotationType reports Protobuf.class so lookups under that key match it.
 */
package app.encoding;

import java.lang.annotation.Annotation;

/** A {@link Protobuf} setting made at run time: the field number and its integer encoding. */
public final class ProtobufAttribute implements Protobuf {
  public final int fieldNumber;
  public final Protobuf.IntEncoding intEncoding;

  public ProtobufAttribute(int fieldNumber, Protobuf.IntEncoding intEncoding) {
    this.fieldNumber = fieldNumber;
    this.intEncoding = intEncoding;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return Protobuf.class;
  }
}

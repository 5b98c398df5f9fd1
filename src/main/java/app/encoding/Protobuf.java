/*
 * An annotation type with no elements and one nested enum whose only constant is DEFAULT.
 */
package app.encoding;

/** Marks the protobuf settings of a field; descriptors hold it under {@code Protobuf.class}. */
public @interface Protobuf {
  /** How integers are written on the wire. */
  enum IntEncoding {
    DEFAULT
  }
}

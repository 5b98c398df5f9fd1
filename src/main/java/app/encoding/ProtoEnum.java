/*
 * getNumber supplies the value written for each constant.
 */
package app.encoding;

/** An enum written as its own protobuf number instead of its ordinal. */
public interface ProtoEnum {
  int getNumber();
}

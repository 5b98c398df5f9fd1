/*
 * Single-use sink that lets a ValueEncoder write one primitive into the field ProtoWriter is
 * currently encoding. ProtoWriter sets fieldDescriptor and skipDefaults and clears hasValue before
 * each call.
 */
package app.encoding;

import app.model.EncodingException;
import app.model.FieldDescriptor;
import app.model.ValueSink;

import java.io.IOException;

public class ValueEncoderContext implements ValueSink {
  public final ProtoWriter writer;
  public boolean hasValue = false;
  public FieldDescriptor fieldDescriptor;
  public boolean skipDefaults = false;

  public ValueEncoderContext(ProtoWriter writer) {
    this.writer = writer;
  }

  @Override
  public ValueSink add(String value) throws IOException {
    // A second add within the same encoder call throws, since the field takes exactly one value.
    if (hasValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    writer.encodeValue(fieldDescriptor, value, skipDefaults);
    return this;
  }

  @Override
  public ValueSink add(boolean value) throws IOException {
    if (hasValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    // Booleans go out as varint 1 or 0, with false dropped when skipDefaults is set.
    writer.encodeInt(fieldDescriptor, value ? 1 : 0, skipDefaults);
    return this;
  }
}

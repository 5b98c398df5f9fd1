/*
 * Writes protobuf wire format to an OutputStream and serves as the context that ObjectEncoders
 * call back into through add. encodeValue picks a wire type from the value's runtime type. Nested
 * messages go through encodeNested, which encodes them twice: first into a CountingOutputStream to
 * learn the length prefix, then for real. The output field is swapped during that first pass, and
 * the single ValueEncoderContext is reused, so a writer holds mutable state and serves one
 * encoding at a time.
 */
package app.encoding;

import app.model.EncodingException;
import app.model.FieldDescriptor;
import app.model.ObjectEncoder;
import app.model.ObjectEncoderContext;
import app.model.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.Maps;

public final class ProtoWriter implements ObjectEncoderContext {
  public static final Charset UTF_8 = StandardCharsets.UTF_8;
  /**
   * Descriptors named key and value with field numbers 1 and 2, the layout protobuf uses for map
   * entries, built once in the static block.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR;

  public static final FieldDescriptor VALUE_DESCRIPTOR;

  static {
    Protobuf.IntEncoding encoding = Protobuf.IntEncoding.DEFAULT;
    Annotation keyAttribute = new ProtobufAttribute(1, encoding);
    Map<Class<?>, Object> keyProperties = new HashMap<>();
    keyProperties.put(keyAttribute.annotationType(), keyAttribute);
    KEY_DESCRIPTOR = new FieldDescriptor("key", Maps.copyOf(keyProperties), null);
    Annotation valueAttribute = new ProtobufAttribute(2, encoding);
    Map<Class<?>, Object> valueProperties = new HashMap<>();
    valueProperties.put(valueAttribute.annotationType(), valueAttribute);
    VALUE_DESCRIPTOR = new FieldDescriptor("value", Maps.copyOf(valueProperties), null);
  }

  public static final ObjectEncoder<Map.Entry<Object, Object>> MAP_ENTRY_ENCODER =
      MapEntryEncoder.INSTANCE;

  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;
  /**
   * One reusable context whose fields encodeValue resets before every value-encoder call.
   */
  public final ValueEncoderContext valueContext;

  /**
   * Not final because encodeNested temporarily points it at a counting stream.
   */
  public OutputStream output;

  public ProtoWriter(
      OutputStream output,
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    this.valueContext = new ValueEncoderContext(this);
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * The add overloads pass skipDefault true, so zero, empty and null values from an ObjectEncoder
   * produce no bytes.
   */
  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    return encodeValue(field, value, true);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    return encodeLong(field, value, true);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    return encodeInt(field, value, true);
  }

  /**
   * Throws EncodingException when the descriptor has no entry under Protobuf.class, and callers
   * cast the result to ProtobufAttribute to read fieldNumber.
   */
  public static Protobuf getProtobufConfig(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) throw new EncodingException("Field has no @Protobuf config");
    return protobuf;
  }

  public static int getFieldNumber(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
    if (protobuf == null) throw new EncodingException("Field has no @Protobuf config");
    return ((ProtobufAttribute) protobuf).fieldNumber;
  }

  public ProtoWriter encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return this;
    }

    // Wire type 0 (varint) leaves the low three bits zero, so field 3 gives tag 24. A negative int
    // is written by writeVarint32 as five bytes.
    int tag = ((ProtobufAttribute) getProtobufConfig(field)).fieldNumber << 3;
    writeVarint32(tag);
    writeVarint32(value);
    return this;
  }

  public ProtoWriter encodeLong(FieldDescriptor field, long value, boolean skipDefault)
      throws IOException {
    if (skipDefault && value == 0) {
      return this;
    }

    // Also wire type 0, with the value sent as a 64-bit varint.
    int tag = ((ProtobufAttribute) getProtobufConfig(field)).fieldNumber << 3;
    writeVarint32(tag);
    writeVarint64(value);
    return this;
  }

  public ObjectEncoderContext encodeValue(FieldDescriptor field, Object obj, boolean skipDefault)
      throws IOException {
    // Null is never written, whatever skipDefault says.
    if (obj == null) {
      return this;
    } else if (obj instanceof CharSequence) {
      CharSequence string = (CharSequence) obj;
      if (skipDefault && string.length() == 0) {
        return this;
      }
      // Wire type 2 (length-delimited). The prefix counts UTF-8 bytes, not chars, so "é" has
      // length 2.
      int tag = (getFieldNumber(field) << 3) | 2;
      writeVarint32(tag);
      byte[] bytes = string.toString().getBytes(UTF_8);
      writeVarint32(bytes.length);
      output.write(bytes);
      return this;
    } else if (obj instanceof Collection) {
      Collection<?> collection = (Collection<?>) obj;
      for (Iterator<?> it = collection.iterator(); it.hasNext(); ) {
        Object object = it.next();
        // Elements use skipDefault false, so empty strings or zeros in a list still appear, each
        // under the same field tag as a repeated field.
        this.encodeValue(field, object, false);
      }
      return this;
    } else if (obj instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) obj;
      for (Iterator<?> it = map.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) it.next();
        // Each entry becomes its own nested message under this field, encoded by
        // MAP_ENTRY_ENCODER.
        this.encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
      }
      return this;
    } else if (obj instanceof Double) {
      double num = (Double) obj;
      // Java compares -0.0 equal to 0.0, so negative zero is also skipped when skipDefault is set.
      if (!skipDefault || num != 0.0) {
        // Wire type 1 is a fixed 64-bit field, written as eight little-endian bytes.
        int tag = (getFieldNumber(field) << 3) | 1;
        writeVarint32(tag);

        final ByteBuffer buf = allocateLittleEndian(Double.BYTES).putDouble(num);
        output.write(buf.array());
      }
      return this;
    } else if (obj instanceof Float) {
      float num = (Float) obj;
      if (!skipDefault || num != 0f) {
        // Wire type 5 is a fixed 32-bit field, written as four little-endian bytes.
        int tag = (getFieldNumber(field) << 3) | 5;
        writeVarint32(tag);

        final ByteBuffer buf = allocateLittleEndian(Float.BYTES).putFloat(num);
        output.write(buf.array());
      }
      return this;
    } else if (obj instanceof Number) {
      // Other Number types such as Integer, Long and Short are widened to long and written as
      // varints.
      this.encodeLong(field, ((Number) obj).longValue(), skipDefault);
      return this;
    } else if (obj instanceof Boolean) {
      boolean bool = (Boolean) obj;
      // Booleans become varint 1 or 0, so false is skipped when skipDefault is set.
      this.encodeInt(field, bool ? 1 : 0, skipDefault);
      return this;
    } else if (obj instanceof byte[]) {
      byte[] bytes = (byte[]) obj;
      if (skipDefault && bytes.length == 0) {
        return this;
      }
      int tag = (getFieldNumber(field) << 3) | 2;
      writeVarint32(tag);
      writeVarint32(bytes.length);
      output.write(bytes);
      return this;
    } else {
      // Registries are keyed by exact runtime class, and a registered ObjectEncoder wins over a
      // ValueEncoder for the same class.
      ObjectEncoder<Object> objectEncoder =
          (ObjectEncoder<Object>) this.objectEncoders.get(obj.getClass());
      if (objectEncoder != null) {
        return this.encodeNested(objectEncoder, field, obj, skipDefault);
      }

      ValueEncoder<Object> valueEncoder =
          (ValueEncoder<Object>) this.valueEncoders.get(obj.getClass());
      if (valueEncoder != null) {
        ValueEncoderContext context = valueContext;
        // The shared context is reset so its one-value check starts fresh for this call.
        context.hasValue = false;
        context.fieldDescriptor = field;
        context.skipDefaults = skipDefault;
        valueEncoder.encode(obj, context);
        return this;
      } else if (obj instanceof ProtoEnum) {
        // Enums pass skipDefault true regardless of the caller, so number 0 is dropped even inside
        // a collection.
        this.encodeInt(field, ((ProtoEnum) obj).getNumber(), true);
        return this;
      } else if (obj instanceof Enum) {
        // The ordinal follows declaration order, so reordering constants changes the encoded
        // bytes.
        this.encodeInt(field, ((Enum<?>) obj).ordinal(), true);
        return this;
      } else {
        // Any value that matches nothing above goes to fallbackEncoder as a nested message.
        return this.encodeNested(this.fallbackEncoder, field, obj, skipDefault);
      }
    }
  }

  public final <T> ProtoWriter encodeNested(
      ObjectEncoder<T> encoder, FieldDescriptor field, T value, boolean skipDefault)
      throws IOException {
    long size;
    // A first pass into a counting stream measures the nested message size.
    try (CountingOutputStream countingStream = new CountingOutputStream()) {
      OutputStream protoStream = output;
      output = countingStream;
      try {
        encoder.encode(value, this);
      } finally {
        // Restored in finally so an exception from the encoder does not leave the writer pointed
        // at the counter.
        output = protoStream;
      }
      // The encoder runs twice, so it must write the same bytes on both passes or the length
      // prefix will not match. Messages nested inside are measured again at each level.
      size = countingStream.bytesWritten;
    }
    // An empty nested message is dropped only when skipDefault is set. In collections and map
    // entries it is still written with length 0.
    if (skipDefault && size == 0) {
      return this;
    }
    // Tag with wire type 2, then the measured size as a varint, then the second pass writes the
    // body to the real stream.
    int tag = (getFieldNumber(field) << 3) | 2;
    writeVarint32(tag);
    writeVarint64(size);
    encoder.encode(value, this);
    return this;
  }

  public static ByteBuffer allocateLittleEndian(int bytes) {
    return ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
  }

  /** Writes a 32 bit integer in the <a>varint</a> format. */
  public final void writeVarint32(int val) throws IOException {
    // Seven bits per byte, lowest group first, with the high bit marking that more bytes follow:
    // 300 becomes 0xAC 0x02. The unsigned shift makes a negative value end after five bytes.
    while ((val & ~0x7F) != 0) {
      output.write((val & 0x7F) | 0x80);
      val >>>= 7;
    }
    output.write(val & 0x7F);
  }

  /** Writes a 64 bit integer in the <a>varint</a> format. */
  public final void writeVarint64(long val) throws IOException {
    // Same scheme for longs, where a negative value takes ten bytes.
    while ((val & ~0x7FL) != 0) {
      output.write(((int) val & 0x7F) | 0x80);
      val >>>= 7;
    }
    output.write((int) val & 0x7F);
  }
}

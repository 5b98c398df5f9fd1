/*
 * Checks that ProtoEncoder writes an object through the ObjectEncoder registered for its class,
 * and writes each field value according to its kind. It must throw EncodingException when no
 * encoder applies. Each field is a FieldDescriptor whose properties hold a Protobuf attribute with
 * the field number. The encoder looks up object and value encoders in the two maps it was given,
 * and the tests change those maps between calls.
 */
package app.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.model.EncodingException;
import app.model.FieldDescriptor;
import app.model.ObjectEncoder;
import app.model.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ProtoEncoderTest {
  /**
   * Color supplies a number through ProtoEnum while Plain has only ordinals, so the two enums take
   * different paths.
   */
  enum Color implements ProtoEnum { RED; public int getNumber() { return 7; } }
  enum Plain { A, B }
  static final class Inner { }
  static final class Outer { }
  static final class Id { }
  static final class Twice { }

  /**
   * Builds a descriptor named f plus the number, whose properties map Protobuf.class to an
   * attribute holding the number with DEFAULT integer encoding.
   */
  static FieldDescriptor field(int number) {
    Map<Class<?>, Object> properties = new HashMap<>();
    properties.put(Protobuf.class, new ProtobufAttribute(number, Protobuf.IntEncoding.DEFAULT));
    return new FieldDescriptor("f" + number, properties);
  }

  private final Map<Class<?>, ObjectEncoder<?>> objects = new HashMap<>();
  private final Map<Class<?>, ValueEncoder<?>> values = new HashMap<>();
  /**
   * Field initializers run in order, so the maps are still empty here and are filled by the block
   * below. The encoder therefore reads them when encoding, not when built. new Object() is in
   * neither map, and that case must still fail.
   */
  private final ProtoEncoder encoder = new ProtoEncoder(objects, values, UnsupportedEncoder.INSTANCE);

  {
    objects.put(Inner.class, (ObjectEncoder<Inner>) (o, ctx) -> ctx.add(field(1), 3));
    // Outer adds fields of every kind, giving field 11 twice. The expected array below has to
    // change with any change here.
    objects.put(Outer.class, (ObjectEncoder<Outer>) (o, ctx) -> ctx
        .add(field(1), 150).add(field(2), "testing").add(field(3), new byte[] {1, 2})
        .add(field(4), Arrays.asList(1L, 0L)).add(field(5), Collections.singletonMap("k", 1))
        .add(field(6), Color.RED).add(field(7), Plain.B).add(field(8), new Inner())
        .add(field(9), 1.0).add(field(10), new Id()).add(field(11), 0).add(field(11), "")
        .add(field(12), -1L));
    values.put(Id.class, (ValueEncoder<Id>) (o, sink) -> sink.add("x"));
    // The value encoder for Twice adds two values, which the test expects to be refused.
    values.put(Twice.class, (ValueEncoder<Twice>) (o, sink) -> sink.add("x").add(true));
  }

  private byte[] encode(Object obj) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    encoder.encode(obj, out);
    return out.toByteArray();
  }

  @Test
  public void encodesEveryKindOfField() throws IOException {
    byte[] expected = {
        0x08, (byte) 0x96, 0x01,
        0x12, 7, 't', 'e', 's', 't', 'i', 'n', 'g',
        0x1A, 2, 1, 2,
        0x20, 1, 0x20, 0,
        0x2A, 5, 0x0A, 1, 'k', 0x10, 1,
        0x30, 7,
        0x38, 1,
        0x42, 2, 0x08, 3,
        0x49, 0, 0, 0, 0, 0, 0, (byte) 0xF0, 0x3F,
        0x52, 1, 'x',
        0x60, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1};
    assertArrayEquals(expected, encode(new Outer()));
  }

  @Test
  public void refusesTypesWithoutEncoder() {
    // Four refusals: an object with no encoder, a field value with no encoder, a value encoder
    // that adds twice, and a descriptor from FieldDescriptor.of that has no Protobuf attribute.
    assertThrows(EncodingException.class, () -> encode(new Object()));
    // put replaces Outer's entry in the same map, and the next encode picks up the new encoder.
    objects.put(Outer.class, (ObjectEncoder<Outer>) (o, ctx) -> ctx.add(field(1), new Object()));
    assertThrows(EncodingException.class, () -> encode(new Outer()));
    objects.put(Outer.class, (ObjectEncoder<Outer>) (o, ctx) -> ctx.add(field(1), new Twice()));
    assertThrows(EncodingException.class, () -> encode(new Outer()));
    objects.put(Outer.class, (ObjectEncoder<Outer>) (o, ctx) -> ctx.add(FieldDescriptor.of("n"), 1));
    assertThrows(EncodingException.class, () -> encode(new Outer()));
  }
}

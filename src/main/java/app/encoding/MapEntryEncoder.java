/*
 * A stateless shared ObjectEncoder that writes an entry's key and then its value under
 * ProtoWriter's key and value descriptors.
 */
package app.encoding;

import app.model.ObjectEncoder;
import app.model.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/** Encodes a map entry as a message with the key as field 1 and the value as field 2. */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {
  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public void encode(Map.Entry<Object, Object> entry, ObjectEncoderContext context)
      throws IOException {
    // Both calls pick the Object overload of add, since getKey and getValue are typed Object even
    // for boxed numbers.
    context.add(ProtoWriter.KEY_DESCRIPTOR, entry.getKey());
    context.add(ProtoWriter.VALUE_DESCRIPTOR, entry.getValue());
  }
}

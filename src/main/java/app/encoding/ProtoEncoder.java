/*
 * Encodes one object as protobuf bytes. Each call builds a fresh ProtoWriter over the given stream
 * that shares this encoder's registries, then hands the object to the ObjectEncoder registered for
 * its runtime class.
 */
package app.encoding;

import app.model.EncodingException;
import app.model.ObjectEncoder;
import app.model.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class ProtoEncoder {
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  public void encode(Object obj, OutputStream output) throws IOException {
    ProtoWriter writer = new ProtoWriter(output, objectEncoders, valueEncoders, fallbackEncoder);
    // A null object writes nothing, and the top-level object is written without any tag or length
    // prefix, only the fields its encoder adds.
    if (obj != null) {
      // Lookup is by exact class, so an instance of a subclass of a registered type is not found
      // and throws.
      ObjectEncoder<Object> objectEncoder =
          (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
      if (objectEncoder == null) {
        throw new EncodingException("No encoder for " + obj.getClass());
      }
      objectEncoder.encode(obj, writer);
    }
  }

  public ProtoEncoder(
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }
}

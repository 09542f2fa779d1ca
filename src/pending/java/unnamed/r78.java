/*
 * String serialization format: it encodes, decodes and exposes its serializers module.
 */
package unnamed;

public interface r78 {
   String encodeToString(kn7 serializer, Object value);

   Object decodeFromString(d72 deserializer, String string);

   tn7 getSerializersModule();
}

package unnamed;

/**
 * Serializer that accepts only JSON primitives, including JSON null, from a JSON decoder or
 * encoder.
 */
public final class JsonPrimitiveSerializer implements SerializerDescriptor {
   public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
   public static final BuiltDescriptor descriptor;

   @Override
   public final Object deserialize(DataDecoder decoder) {
      JsonNode element = ColorMath.requireJsonDecoder(decoder).decodeElement();
      // Objects and arrays are rejected with an error naming the element's actual class; the
      // position is given as -1.
      if (element instanceof PrimitiveNode) {
         return (PrimitiveNode)element;
      } else {
         String message = LogFormatter.appendClassName(ClassReflection.factory, element.getClass(), new StringBuilder("Unexpected JSON element, expected JsonPrimitive, had "));
         throw SdkUtils.jsonInputException(element.toString(), message, -1);
      }

    }

   @Override
   public final void serialize(DataEncoder encoder, Object value) {
      PrimitiveNode primitive = (PrimitiveNode) value;
      ColorMath.requireJsonEncoder(encoder);
      // Null is written through the null serializer and every other primitive as a literal, so any
      // other primitive subtype would fail the cast.
      if (primitive instanceof NullNode) {
         encoder.encodeSerializableValue(NullNodeSerializer.INSTANCE, NullNode.INSTANCE);
      } else {
         encoder.encodeSerializableValue(LiteralNodeSerializer.INSTANCE, (LiteralNode)primitive);
      }

    }

   @Override
   public final DataDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      descriptor = StringResolver.buildDescriptor("kotlinx.serialization.json.JsonPrimitive", DescriptorKinds.primitive, new DataDescriptor[0]);
   }

}

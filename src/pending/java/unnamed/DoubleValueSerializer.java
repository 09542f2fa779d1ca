/*
 * Singleton serializer for double values, described by a primitive descriptor named kotlin.Double;
 * decoding reads a double and encoding writes any Number's doubleValue.
 */
package unnamed;

public final class DoubleValueSerializer implements SerializerDescriptor {
   public static final DoubleValueSerializer INSTANCE;
   public static final PrimitiveDescriptor DESCRIPTOR;

   static  {
      INSTANCE = new DoubleValueSerializer();
      DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);
   }

   @Override
   public final Object deserialize(DataDecoder decoder) {
      return decoder.decodeDouble();
   }

   @Override
   public final SerialTypeDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(DataEncoder encoder, Object value) {
      // Any Number is accepted, so an Integer 3 is written as 3.0.
      encoder.encodeDouble(((Number) value).doubleValue());
   }
}

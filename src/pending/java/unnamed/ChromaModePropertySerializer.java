/*
 * Encodes and decodes ModeProperty as a six-element structure: id, modeName, value, maxValue,
 * colors and tempCustomization. The static descriptor marks the last four elements as optional.
 * deserialize records in a bitmask which elements were read and passes it to the ModeProperty
 * constructor as flags. serialize skips any optional element that holds its default unless the
 * encoder asks for defaults. The element serializers at positions 0, 4 and 5 come from
 * ModeProperty's lazy serializer array, which all three methods share.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChromaModePropertySerializer implements Serializer {
   public static final ChromaModePropertySerializer instance = new ChromaModePropertySerializer();
   @NotNull
   private static final DataDescriptor descriptor;

   static {
      // The element indices 0 to 5 used in every method below follow this addElement order, so
      // reordering or inserting elements here changes the wire layout.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dorlaren.model.properties.ChromaModeProperty", instance, 6);
      serialDescriptor.addElement("id", false);
      serialDescriptor.addElement("modeName", false);
      // The true flag marks value, maxValue, colors and tempCustomization as optional, so input
      // may omit them; id and modeName are required.
      serialDescriptor.addElement("value", true);
      serialDescriptor.addElement("maxValue", true);
      serialDescriptor.addElement("colors", true);
      serialDescriptor.addElement("tempCustomization", true);
      descriptor = (DataDescriptor)serialDescriptor;
   }

   public final SerializerDescriptor[] childSerializers() {
      LazyValue[] serializers = ModeProperty.serializers;
      // The order matches the element indices, and entries 4 and 5 are wrapped as nullable to
      // match the nullable decode and encode calls for colors and tempCustomization.
      return new SerializerDescriptor[]{(SerializerDescriptor)serializers[0].getValue(), StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, CommonUtils.nullable((SerializerDescriptor)serializers[4].getValue()), CommonUtils.nullable((SerializerDescriptor)serializers[5].getValue())};
   }

   public final Object deserialize(DataDecoder decoder) {
      DataDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      LazyValue[] serializers = ModeProperty.serializers;
      ArrayList customization = null;
      Object id;
      String modeName;
      ArrayList tempCustomization;
      int maxValue;
      int value;
      int flags;
      Object colors;
      // In sequential mode the decoder supplies every element in index order, so each is read once
      // and flags is set to 63, binary 111111, marking all six present.
      if (composite.decodeSequentially()) {
         id = composite.decodeSerializableElement(desc, 0, (ValueDeserializer)serializers[0].getValue(), (Object)null);
         modeName = composite.decodeStringElement(desc, 1);
         value = composite.decodeIntElement(desc, 2);
         maxValue = composite.decodeIntElement(desc, 3);
         colors = composite.decodeNullableSerializableElement(desc, 4, (ValueDeserializer)serializers[4].getValue(), (Object)null);
         flags = 63;
         tempCustomization = (ArrayList)composite.decodeNullableSerializableElement(desc, 5, (ValueDeserializer)serializers[5].getValue(), (Object)null);
      } else {
         Object none = null;
         colors = none;
         int mask = 0;
         modeName = null;
         int decodedMax = 0;
         boolean reading = true;
         id = none;
         value = 0;

         // Otherwise elements can arrive in any order or be absent, and the loop reads indices
         // until -1 ends the structure. Each element sets its own bit: 1 id, 2 modeName, 4 value,
         // 8 maxValue, 16 colors, 32 tempCustomization. For example, input with only id, modeName
         // and colors yields mask 1+2+16 = 19.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               // The previously decoded id is passed back in, so a repeated index hands the
               // decoder the earlier value instead of null.
               id = composite.decodeSerializableElement(desc, 0, (ValueDeserializer)serializers[0].getValue(), id);
               mask |= 1;
               break;
            case 1:
               modeName = composite.decodeStringElement(desc, 1);
               mask |= 2;
               break;
            case 2:
               value = composite.decodeIntElement(desc, 2);
               mask |= 4;
               break;
            case 3:
               decodedMax = composite.decodeIntElement(desc, 3);
               mask |= 8;
               break;
            case 4:
               colors = composite.decodeNullableSerializableElement(desc, 4, (ValueDeserializer)serializers[4].getValue(), colors);
               mask |= 16;
               break;
            case 5:
               customization = (ArrayList)composite.decodeNullableSerializableElement(desc, 5, (ValueDeserializer)serializers[5].getValue(), customization);
               mask |= 32;
               break;
            default:
               // An unknown index is reported and null is returned without calling endStructure.
               ErrorLogger.reportUnknownIndex(index);
               return null;
            }
         }

         tempCustomization = customization;
         flags = mask;
         maxValue = decodedMax;
      }

      // endStructure is called only after every element read has finished.
      composite.endStructure(desc);
      return new ModeProperty(flags, (ChromaProperty)id, modeName, value, maxValue, (ArrayList)colors, tempCustomization);
   }

   public final DataDescriptor getDescriptor() {
      return descriptor;
   }

   public final void serialize(DataEncoder encoder, Object object) {
      ModeProperty property = (ModeProperty)object;
      // Dereferences property so that a null object fails with NullPointerException before
      // anything is encoded.
      property.getClass();
      DataDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      LazyValue[] serializers = ModeProperty.serializers;
      ChromaProperty id = property.id;
      int maxValue = property.maxValue;
      ArrayList colors = property.colors;
      ArrayList tempCustomization = property.tempCustomization;
      composite.encodeSerializableElement(desc, 0, (ValueSerializer)serializers[0].getValue(), id);
      composite.encodeStringElement(desc, 1, property.modeName);
      // Each optional element is written only when it differs from its default (0 for value, 255
      // for maxValue, null for colors and tempCustomization) or when the encoder asks for
      // defaults. For example, value 0, maxValue 255 and null lists with default-skipping emit
      // only id and modeName.
      if (composite.shouldEncodeElementDefault(desc, 2) || property.value != 0) {
         composite.encodeIntElement(desc, 2, property.value);
      }

      if (composite.shouldEncodeElementDefault(desc, 3) || maxValue != 255) {
         composite.encodeIntElement(desc, 3, maxValue);
      }

      if (composite.shouldEncodeElementDefault(desc, 4) || colors != null) {
         composite.encodeNullableSerializableElement(desc, 4, (ValueSerializer)serializers[4].getValue(), colors);
      }

      if (composite.shouldEncodeElementDefault(desc, 5) || tempCustomization != null) {
         composite.encodeNullableSerializableElement(desc, 5, (ValueSerializer)serializers[5].getValue(), tempCustomization);
      }

      composite.endStructure(desc);
   }
}

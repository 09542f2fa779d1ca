/*
 * Converts ChromaKitMode values to and from kotlinx.serialization encoders and decoders. It uses
 * one descriptor of 19 named elements, built once in the static block. childSerializers,
 * deserialize and serialize all refer to the same element indices 0–18, and elements 6, 7, 8 and
 * 11 take their serializers from ChromaKitMode.LAZY_SERIALIZERS at those same positions.
 * Deserializing records which elements arrived in a bit mask that is handed to the ChromaKitMode
 * constructor. Serializing writes elements 0–9 unconditionally and skips elements 10–18 when they
 * hold their omitted value, unless the encoder asks for defaults.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChromaKitModeSerializer implements GeneratedSerializer {
   /**
    * The static block passes INSTANCE into the descriptor, and Java runs static initializers in
    * textual order, so this field must stay declared above that block or the descriptor would
    * capture null.
    */
   public static final ChromaKitModeSerializer INSTANCE = new ChromaKitModeSerializer();
   @NotNull
   private static final SerialDescriptor descriptor;

   static {
      // The 19 here must equal the number of addElement calls and the index range used by every
      // switch and encode call below. The second addElement argument marks elements 0–9 as
      // required and 10–18 as optional.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorlaren.model.ChromaKitMode", INSTANCE, 19);
      serialDesc.addElement("notificationEnabled", false);
      serialDesc.addElement("modeId", false);
      serialDesc.addElement("chromaName", false);
      serialDesc.addElement("iconDashboard", false);
      serialDesc.addElement("iconDefault", false);
      serialDesc.addElement("iconSelected", false);
      serialDesc.addElement("colors", false);
      serialDesc.addElement("intensities", false);
      serialDesc.addElement("modeProperties", false);
      serialDesc.addElement("isSelectable", false);
      // Only the optional elements from here to index 18 are ones that serialize may leave out.
      serialDesc.addElement("notificationData", true);
      serialDesc.addElement("ledBrightness", true);
      serialDesc.addElement("hasFirmwareColor", true);
      serialDesc.addElement("hasUserSelection", true);
      serialDesc.addElement("isUserColorModeActivated", true);
      serialDesc.addElement("isSecondColorIsMuted", true);
      serialDesc.addElement("selectedColorPosition", true);
      serialDesc.addElement("classNameToMatch", true);
      serialDesc.addElement("supportedWavePatterns", true);
      descriptor = serialDesc;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Lazy getValue resolves each entry on first use. Positions 6, 7, 8 and 11 are read so that
      // the array position lines up with the descriptor element index.
      Lazy[] lazySerializers = ChromaKitMode.LAZY_SERIALIZERS;
      // Array order is element order: entry i serves descriptor element i. Element 18 gets
      // WavePatternsSerializer passed through f00.h, while the other two methods use it directly
      // with the nullable element calls.
      return new KSerializer[]{BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer)lazySerializers[6].getValue(), (KSerializer)lazySerializers[7].getValue(), (KSerializer)lazySerializers[8].getValue(), BooleanSerializer.INSTANCE, NotificationInfoSerializer.INSTANCE, (KSerializer)lazySerializers[11].getValue(), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, f00.h(WavePatternsSerializer.INSTANCE)
      };
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] lazySerializers = ChromaKitMode.LAZY_SERIALIZERS;
      boolean notificationEnabled;
      int modeId;
      String chromaName;
      int iconDashboard;
      int iconDefault;
      int iconSelected;
      ArrayList colors;
      ArrayList intensities;
      ArrayList modeProperties;
      boolean isSelectable;
      NotificationInfo notificationData;
      LedBrightness ledBrightness;
      boolean hasFirmwareColor;
      boolean hasUserSelection;
      boolean isUserColorModeActivated;
      boolean isSecondColorIsMuted;
      int selectedColorPosition;
      String classNameToMatch;
      WavePatterns supportedWavePatterns;
      // one bit per element that was read
      int seenMask;
      // When decodeSequentially is true, all 19 elements are read in index order with no index
      // lookup, and none can be missing.
      if (composite.decodeSequentially()) {
         notificationEnabled = composite.decodeBooleanElement(descriptor, 0);
         modeId = composite.decodeIntElement(descriptor, 1);
         chromaName = composite.decodeStringElement(descriptor, 2);
         iconDashboard = composite.decodeIntElement(descriptor, 3);
         iconDefault = composite.decodeIntElement(descriptor, 4);
         iconSelected = composite.decodeIntElement(descriptor, 5);
         // null is the previous value here because nothing has been read for this element yet.
         colors = (ArrayList)composite.decodeSerializableElement(descriptor, 6, (DeserializationStrategy)lazySerializers[6].getValue(), null);
         intensities = (ArrayList)composite.decodeSerializableElement(descriptor, 7, (DeserializationStrategy)lazySerializers[7].getValue(), null);
         modeProperties = (ArrayList)composite.decodeSerializableElement(descriptor, 8, (DeserializationStrategy)lazySerializers[8].getValue(), null);
         isSelectable = composite.decodeBooleanElement(descriptor, 9);
         notificationData = (NotificationInfo)composite.decodeSerializableElement(descriptor, 10, NotificationInfoSerializer.INSTANCE, null);
         ledBrightness = (LedBrightness)composite.decodeSerializableElement(descriptor, 11, (DeserializationStrategy)lazySerializers[11].getValue(), null);
         hasFirmwareColor = composite.decodeBooleanElement(descriptor, 12);
         hasUserSelection = composite.decodeBooleanElement(descriptor, 13);
         isUserColorModeActivated = composite.decodeBooleanElement(descriptor, 14);
         isSecondColorIsMuted = composite.decodeBooleanElement(descriptor, 15);
         selectedColorPosition = composite.decodeIntElement(descriptor, 16);
         classNameToMatch = composite.decodeStringElement(descriptor, 17);
         supportedWavePatterns = (WavePatterns)composite.decodeNullableSerializableElement(descriptor, 18, WavePatternsSerializer.INSTANCE, null);
         // All 19 bits are set (2^19 - 1 = 524287) because the sequential path reads every
         // element.
         seenMask = 524287;
      } else {
         // Java requires every local to be definitely assigned before the constructor call, so
         // each element starts at false, 0 or null. These are the values passed for any element
         // that never appears in the input.
         ledBrightness = null;
         boolean reading = true;
         seenMask = 0;
         isUserColorModeActivated = false;
         isSecondColorIsMuted = false;
         selectedColorPosition = 0;
         notificationEnabled = false;
         hasUserSelection = false;
         modeId = 0;
         iconDashboard = 0;
         isSelectable = false;
         iconSelected = 0;
         iconDefault = 0;
         hasFirmwareColor = false;
         colors = null;
         modeProperties = null;
         supportedWavePatterns = null;
         intensities = null;
         notificationData = null;
         classNameToMatch = null;
         chromaName = null;

         while(reading) {
            // Indices arrive in whatever order the input holds them, and -1 ends the loop. A
            // repeated index simply overwrites the earlier value and sets the same bit again.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               // Element i sets bit 1 << i. For input holding only elements 1 and 17, the mask
               // ends as 2 | 131072 = 131074, and all other locals keep their placeholders.
               case 0:
                  notificationEnabled = composite.decodeBooleanElement(descriptor, 0);
                  seenMask |= 1;
                  break;
               case 1:
                  modeId = composite.decodeIntElement(descriptor, 1);
                  seenMask |= 2;
                  break;
               case 2:
                  chromaName = composite.decodeStringElement(descriptor, 2);
                  seenMask |= 4;
                  break;
               case 3:
                  iconDashboard = composite.decodeIntElement(descriptor, 3);
                  seenMask |= 8;
                  break;
               case 4:
                  iconDefault = composite.decodeIntElement(descriptor, 4);
                  seenMask |= 16;
                  break;
               case 5:
                  iconSelected = composite.decodeIntElement(descriptor, 5);
                  seenMask |= 32;
                  break;
               case 6:
                  // The current colors value is handed over as the previous value, so a repeated
                  // element 6 is decoded with the earlier result available to the strategy.
                  colors = (ArrayList)composite.decodeSerializableElement(descriptor, 6, (DeserializationStrategy)lazySerializers[6].getValue(), colors);
                  seenMask |= 64;
                  break;
               case 7:
                  intensities = (ArrayList)composite.decodeSerializableElement(descriptor, 7, (DeserializationStrategy)lazySerializers[7].getValue(), intensities);
                  seenMask |= 128;
                  break;
               case 8:
                  modeProperties = (ArrayList)composite.decodeSerializableElement(descriptor, 8, (DeserializationStrategy)lazySerializers[8].getValue(), modeProperties);
                  seenMask |= 256;
                  break;
               case 9:
                  isSelectable = composite.decodeBooleanElement(descriptor, 9);
                  seenMask |= 512;
                  break;
               case 10:
                  notificationData = (NotificationInfo)composite.decodeSerializableElement(descriptor, 10, NotificationInfoSerializer.INSTANCE, notificationData);
                  seenMask |= 1024;
                  break;
               case 11:
                  ledBrightness = (LedBrightness)composite.decodeSerializableElement(descriptor, 11, (DeserializationStrategy)lazySerializers[11].getValue(), ledBrightness);
                  seenMask |= 2048;
                  break;
               case 12:
                  hasFirmwareColor = composite.decodeBooleanElement(descriptor, 12);
                  seenMask |= 4096;
                  break;
               case 13:
                  hasUserSelection = composite.decodeBooleanElement(descriptor, 13);
                  seenMask |= 8192;
                  break;
               case 14:
                  isUserColorModeActivated = composite.decodeBooleanElement(descriptor, 14);
                  seenMask |= 16384;
                  break;
               case 15:
                  isSecondColorIsMuted = composite.decodeBooleanElement(descriptor, 15);
                  seenMask |= 32768;
                  break;
               case 16:
                  selectedColorPosition = composite.decodeIntElement(descriptor, 16);
                  seenMask |= 65536;
                  break;
               case 17:
                  classNameToMatch = composite.decodeStringElement(descriptor, 17);
                  seenMask |= 131072;
                  break;
               case 18:
                  // Element 18 is decoded as nullable, so an explicit null in the input is
                  // accepted and still sets bit 18.
                  supportedWavePatterns = (WavePatterns)composite.decodeNullableSerializableElement(descriptor, 18, WavePatternsSerializer.INSTANCE, supportedWavePatterns);
                  seenMask |= 262144;
                  break;
               default:
                  // For an index outside -1..18, the index is logged and the method returns null
                  // instead of a ChromaKitMode.
                  ErrorLogger.logUnknownElement(index);
                  return null;
            }
         }
      }

      composite.endStructure(descriptor);
      // seenMask goes first so that the constructor learns which elements were present, alongside
      // the values and the placeholders for absent ones.
      return new ChromaKitMode(seenMask, notificationEnabled, modeId, chromaName, iconDashboard, iconDefault, iconSelected, colors, intensities, modeProperties, isSelectable, notificationData, ledBrightness, hasFirmwareColor, hasUserSelection, isUserColorModeActivated, isSecondColorIsMuted, selectedColorPosition, classNameToMatch, supportedWavePatterns);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Anything other than a ChromaKitMode fails this cast with ClassCastException before any
      // element is written.
      ChromaKitMode mode = (ChromaKitMode)value;
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] lazySerializers = ChromaKitMode.LAZY_SERIALIZERS;
      boolean notificationEnabled = mode.notificationEnabled;
      WavePatterns supportedWavePatterns = mode.supportedWavePatterns;
      String classNameToMatch = mode.classNameToMatch;
      boolean hasUserSelection = mode.hasUserSelection;
      boolean hasFirmwareColor = mode.hasFirmwareColor;
      LedBrightness ledBrightness = mode.ledBrightness;
      NotificationInfo notificationData = mode.notificationData;
      // Elements 0–9 are always written, in index order.
      composite.encodeBooleanElement(descriptor, 0, notificationEnabled);
      composite.encodeIntElement(descriptor, 1, mode.modeId);
      composite.encodeStringElement(descriptor, 2, mode.chromaName);
      composite.encodeIntElement(descriptor, 3, mode.iconDashboard);
      composite.encodeIntElement(descriptor, 4, mode.iconDefault);
      composite.encodeIntElement(descriptor, 5, mode.iconSelected);
      composite.encodeSerializableElement(descriptor, 6, (SerializationStrategy)lazySerializers[6].getValue(), mode.colors);
      composite.encodeSerializableElement(descriptor, 7, (SerializationStrategy)lazySerializers[7].getValue(), mode.intensities);
      composite.encodeSerializableElement(descriptor, 8, (SerializationStrategy)lazySerializers[8].getValue(), mode.modeProperties);
      composite.encodeBooleanElement(descriptor, 9, mode.isSelectable);
      // Each optional element is written when the encoder asks for defaults or when the value
      // differs from its omitted value. Here that means when o04.c(notificationData, new
      // NotificationInfo()) is false.
      if (composite.shouldEncodeElementDefault(descriptor, 10) || !o04.c(notificationData, new NotificationInfo())) {
         composite.encodeSerializableElement(descriptor, 10, NotificationInfoSerializer.INSTANCE, notificationData);
      }

      // Brightness is left out only when it is LedBrightness.MEDIUM. A null ledBrightness is not
      // MEDIUM, so it is written.
      if (composite.shouldEncodeElementDefault(descriptor, 11) || ledBrightness != LedBrightness.MEDIUM) {
         composite.encodeSerializableElement(descriptor, 11, (SerializationStrategy)lazySerializers[11].getValue(), ledBrightness);
      }

      // Elements 12, 13 and 15 are left out when false.
      if (composite.shouldEncodeElementDefault(descriptor, 12) || hasFirmwareColor) {
         composite.encodeBooleanElement(descriptor, 12, hasFirmwareColor);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 13) || hasUserSelection) {
         composite.encodeBooleanElement(descriptor, 13, hasUserSelection);
      }

      // Unlike its neighbours, element 14 is left out when true and written only when false.
      if (composite.shouldEncodeElementDefault(descriptor, 14) || !mode.isUserColorModeActivated) {
         composite.encodeBooleanElement(descriptor, 14, mode.isUserColorModeActivated);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 15) || mode.isSecondColorIsMuted) {
         composite.encodeBooleanElement(descriptor, 15, mode.isSecondColorIsMuted);
      }

      // Example: with no request for defaults, a selectedColorPosition of 0 writes nothing for
      // element 16, while 2 writes it.
      if (composite.shouldEncodeElementDefault(descriptor, 16) || mode.selectedColorPosition != 0) {
         composite.encodeIntElement(descriptor, 16, mode.selectedColorPosition);
      }

      // classNameToMatch is compared with an empty string through o04.c, and it is written when
      // that call returns false.
      if (composite.shouldEncodeElementDefault(descriptor, 17) || !o04.c(classNameToMatch, "")) {
         composite.encodeStringElement(descriptor, 17, classNameToMatch);
      }

      if (composite.shouldEncodeElementDefault(descriptor, 18) || supportedWavePatterns != null) {
         // A null supportedWavePatterns is skipped unless defaults are requested; in that case the
         // nullable call writes the null.
         composite.encodeNullableSerializableElement(descriptor, 18, WavePatternsSerializer.INSTANCE, supportedWavePatterns);
      }

      composite.endStructure(descriptor);
   }
}

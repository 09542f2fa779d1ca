/*
 * Converts DirectionOption values to and from a structured format as three indexed elements: id
 * (int, index 0), selectedName (string, index 1) and iconDrawable (int, index 2). The static
 * descriptor, childSerializers, deserialize and serialize must agree on that index order.
 * deserialize either reads all three elements in order or loops over whatever indices the decoder
 * reports, keeping a bit mask of those seen. serialize always writes id and skips the other two
 * when they hold their default values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

// implements Serializer<DirectionOption>
public final class ChromaPropertyCustomizationSerializer implements Serializer {
    /**
     * Declared before the static block, so INSTANCE already exists when the descriptor below is
     * built with it.
     */
    public static final ChromaPropertyCustomizationSerializer INSTANCE = new ChromaPropertyCustomizationSerializer();

    @NotNull
    private static final DataDescriptor descriptor;

    static {
        // The element count 3 must match the three addElement calls and the indices 0 to 2 used
        // when decoding and encoding.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.dorlaren.model.properties.ChromaPropertyCustomization", INSTANCE, 3);
        // The flag marks whether an element may be absent: id is required, while the other two are
        // optional, matching serialize, which can skip them.
        builder.addElement("id", false);
        builder.addElement("selectedName", true);
        builder.addElement("iconDrawable", true);
        descriptor = builder;
    }

    @Override
    public final SerializerDescriptor[] childSerializers() {
        int index = 0;
        // Entry positions must follow element indices: int, string, int.
        SerializerDescriptor[] serialize = new SerializerDescriptor[3];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serialize[index++] = intSerializer;
        serialize[index++] = StringSerializer.INSTANCE;
        serialize[index++] = intSerializer;
        return serialize;
    }

    @Override
    public final Object deserialize(DataDecoder decoder) {
        int id;
        String selectedName;
        int iconDrawable;
        // bit mask of the elements that were present in the input
        int seenMask;
        DataDescriptor dataDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(dataDescriptor);
        // In sequential mode every element arrives in index order, so all three are read directly
        // with no index loop.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeIntElement(dataDescriptor, 0);
            selectedName = compositeDecoder.decodeStringElement(dataDescriptor, 1);
            iconDrawable = compositeDecoder.decodeIntElement(dataDescriptor, 2);
            // 7 is 1|2|4, marking all three elements as present.
            seenMask = 7;
        } else {
            selectedName = null;
            boolean reading = true;
            id = 0;
            iconDrawable = 0;
            seenMask = 0;
            while (reading) {
                // -1 means the structure has no more elements and ends the loop.
                int index = compositeDecoder.decodeElementIndex(dataDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeIntElement(dataDescriptor, 0);
                        // Each element sets its own bit (id 1, selectedName 2, iconDrawable 4), so
                        // input holding only id and iconDrawable gives a mask of 5.
                        seenMask |= 1;
                        break;
                    case 1:
                        selectedName = compositeDecoder.decodeStringElement(dataDescriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        iconDrawable = compositeDecoder.decodeIntElement(dataDescriptor, 2);
                        seenMask |= 4;
                        break;
                    default:
                        // Any index outside 0 to 2 is reported, and deserialize returns null.
                        ErrorLogger.reportUnknownIndex(index);
                        return null;
                }
            }
        }

        compositeDecoder.endStructure(dataDescriptor);
        // The mask is passed alongside the values, and elements that were never read keep null or
        // 0.
        return new DirectionOption(selectedName, seenMask, id, iconDrawable);
    }

    @Override
    public final DataDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(DataEncoder encoder, Object value) {
        DirectionOption option = (DirectionOption) value;

        int id = option.id;
        int iconDrawable = option.iconDrawable;
        String selectedName = option.selectedName;
        DataDescriptor dataDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(dataDescriptor);
        compositeEncoder.encodeIntElement(dataDescriptor, 0, id);
        // selectedName is written only if the format asks for defaults or it differs from the
        // literal it is compared with.
        if (compositeEncoder.shouldEncodeElementDefault(dataDescriptor, 1) || !ObjectUtils.areEqual(selectedName, "")) {
            compositeEncoder.encodeStringElement(dataDescriptor, 1, selectedName);
        }
        // With iconDrawable 0 and no request for defaults, this element is left out, so only id
        // and possibly selectedName are written.
        if (compositeEncoder.shouldEncodeElementDefault(dataDescriptor, 2) || iconDrawable != 0) {
            compositeEncoder.encodeIntElement(dataDescriptor, 2, iconDrawable);
        }
        compositeEncoder.endStructure(dataDescriptor);
    }
}

/*
 * Writes String arrays as a bracketed array or, for a single element, as a bare value, depending
 * on a per-property flag or a generator-wide feature. Each element goes through a value serializer
 * if one is set, otherwise straight to the writer as a string or null. createContextual resolves
 * that serializer and the flag for a property and returns a new instance only when either changes,
 * so DEFAULT is reused when nothing differs.
 */
package unnamed;

public final class StringArraySerializer extends ArraySerializerBase
{
    public static final StringArraySerializer DEFAULT;
    public final ValueSerializer valueSerializer;

    static {
        TypeRegistry.INSTANCE.getClass();
        TypeRegistry.simpleType(String.class);
        DEFAULT = new StringArraySerializer();
    }

    /**
     * With no value serializer, items go straight to writeString or writeNull.
     */
    public StringArraySerializer() { super(String[].class); valueSerializer = null; }

    public StringArraySerializer(StringArraySerializer src,
                                 PropertyInfo property, ValueSerializer ser, Boolean unwrapSingle)
    {
        super(src, property, unwrapSingle);
        valueSerializer = ser;
    }

    @Override
    public final ValueSerializer withResolved(PropertyInfo property, Boolean unwrapSingle) {
        // Keeps the current valueSerializer; only the property and the unwrap flag change.
        return new StringArraySerializer(this, property, valueSerializer, unwrapSingle);
    }

    @Override
    public final ContainerValueSerializer _withValueTypeSerializer(TypeSerializer vts) {
        // no special type info to add...
        return this;
    }

    @Override
    public final void serialize(Object value, ContentWriter g, ProviderContext provider) {

        final int len = ((String[]) value).length;
        // Unwrapping is considered only for exactly one element; empty and longer arrays always
        // get start and end markers.
        if (len == 1) {
            // Let's see if we need/want to unwrap it?
            Boolean unwrap = _unwrapSingle;
            // A null flag defers to the config feature. For example, a one-element array with the
            // flag null and the feature on is written as a bare string, while an explicit FALSE
            // falls through to the bracketed form.
            if ((unwrap == null)
                    && provider.config.isEnabled(GeneratorFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) {
                serializeItems((String[]) value, g, provider);
                return;
            }
            if (unwrap == Boolean.TRUE) {
                serializeItems((String[]) value, g, provider);
                return;
            }
        }
        g.writeArrayStart(len, value);
        serializeItems((String[]) value, g, provider);
        g.writeArrayEnd();
    }

    @Override
    public final void serializeContents(Object value, ContentWriter g, ProviderContext provider)
    {
        serializeItems((String[]) value, g, provider);
    }

    public final void serializeItems(String[] arr, ContentWriter gen, ProviderContext provider)
    {
        final int len = arr.length;
        // An empty array writes no items, but serialize still emits the empty start and end pair.
        if (len == 0) return;

        if (valueSerializer != null) {
            for (String strValue : arr) {
                if (strValue == null) {
                    // Nulls bypass the value serializer, so it only ever receives non-null
                    // strings.
                    provider.serializeNull(gen);
                } else {
                    valueSerializer.serialize(strValue, gen, provider);
                }
            }
        } else {
            for (String strValue : arr) {
                // Check if String might be null:
                if (strValue == null) {
                    gen.writeNull();
                } else {
                    gen.writeString(strValue);
                }
            }
        }
    }

    @Override
    public final boolean isEmpty(ProviderContext prov, Object value) {
        return (((String[]) value).length == 0);
    }

    @Override
    public final ValueSerializer createContextual(ProviderContext provider, PropertyInfo property)
    {
        ValueSerializer ser = null;
        Boolean unwrapSingle = null;

        Object serDef = null;
        // Without a property there is no member to inspect, so only format overrides and the
        // provider's String serializer can apply.
        if (property != null) {
            Introspector intr = provider.config.getIntrospector();
            AnnotatedMemberRef ann = property.getMember();
            if (ann != null) {
                serDef = intr.findContentSerializer(ann);
                if (serDef != null) {
                    ser = provider.serializerInstance(ann, serDef);
                }
            }
        }
        final FormatFeature feat = FormatFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED;
        FormatOverrides fmt = SerializerUtils.findFormatOverrides(provider, property, String[].class);
        if (fmt != null) {
            // When no overrides are found, unwrapSingle stays null and serialize falls back to the
            // generator feature.
            unwrapSingle = fmt.getFeature(feat);
        }

        ValueSerializer staticSer = valueSerializer;
        // A content serializer declared on the member takes precedence over the one this instance
        // already holds.
        ValueSerializer valueSer = SerializerUtils.findConvertingSerializer(provider, property, ser == null ? staticSer : ser);

        if (valueSer == null) {
            // If nothing was found, the provider's serializer for String is used.
            valueSer = provider.findValueSerializer(String.class, property);
        }

        if (com.fasterxml.jackson.databind.util.a.t(valueSer)) {
            valueSer = null;
        }

        // Both values are compared by reference; if neither changed, this instance is returned
        // instead of a copy.
        if (valueSer != staticSer || unwrapSingle != _unwrapSingle) {
            return new StringArraySerializer(this, property, valueSer, unwrapSingle);
        }
        return this;
    }
}

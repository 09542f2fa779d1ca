/*
 * Serializer for JSON literal values: it writes each literal with the most specific encoder call
 * its text allows and reads back only literal elements.
 */
package unnamed;

public final class JsonLiteralSerializer implements SerializerDescriptor {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = Descriptors.primitive("kotlinx.serialization.json.JsonLiteral");

    @Override // unnamed.SerializerDescriptor
    public final void serialize(DataEncoder encoder, Object value) {
        ExpandableText literal = (ExpandableText) value;
        literal.getClass();
        String originalString = literal.content;
        JsonCodecs.asJsonEncoder(encoder);
        // Quoted literals are written as strings. Unquoted text is tried as a long, then an
        // unsigned long, then a double, then a boolean, and is written as a string if none fits,
        // so "1" becomes a long and never a double.
        if (literal.isString) {
            encoder.encodeString(originalString);
            return;
        }
        Number longValue = LongParsing.toLongOrNull(originalString);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        // Reached only for text no long accepts, such as 18446744073709551615, which goes through
        // an inline encoder for the ULong descriptor.
        ULongValue unsignedValue = ComposeLocals.toULongOrNull(originalString);
        if (unsignedValue != null) {
            long raw = unsignedValue.value;
            DataEncoder inlineEncoder = encoder.encodeInline(ULongSerializer.DESCRIPTOR);
            inlineEncoder.encodeLong(raw);
            return;
        }
        Number doubleOrNull;
        try {
            // A NumberFormatException counts as not a double, the same as text FloatSyntax
            // rejects; "1e3" encodes as 1000.0.
            if (FloatSyntax.isFloat(originalString)) {
                doubleOrNull = Double.parseDouble(originalString);
            } else {
                doubleOrNull = null;
            }
        } catch (NumberFormatException e) {
            doubleOrNull = null;
        }
        if (doubleOrNull != null) {
            double doubleValue = doubleOrNull.doubleValue();
            encoder.encodeDouble(doubleValue);
            return;
        }
        // Only lowercase true and false match; "TRUE" falls through to the string fallback.
        Boolean bool = originalString.equals("true") ? Boolean.TRUE : originalString.equals("false") ? Boolean.FALSE : null;
        if (bool != null) {
            encoder.encodeBoolean(bool.booleanValue());
        } else {
            encoder.encodeString(originalString);
        }
    }

    @Override // unnamed.SerializerDescriptor
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.SerializerDescriptor
    public final Object deserialize(DataDecoder decoder) {
        JsonElement element = JsonCodecs.asJsonDecoder(decoder).readElement();
        if (element instanceof ExpandableText) {
            return (ExpandableText) element;
        }
        StringBuilder sb = new StringBuilder("Unexpected JSON element, expected JsonLiteral, had ");
        Class cls = element.getClass();
        String message = ClassNames.append(ReflectionHolder.factory, cls, sb);
        throw SdkUtils.jsonInputException(element.toString(), message, -1);
    }
}

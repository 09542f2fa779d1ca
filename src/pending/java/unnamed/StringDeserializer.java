/*
 * Turns the current token into a String. It accepts strings, arrays handled by the base class,
 * embedded objects and other scalar tokens, and rejects everything else.
 */
package unnamed;

public final class StringDeserializer extends ScalarDeserializerBase {
    public static final StringDeserializer INSTANCE = new StringDeserializer(String.class);

    public StringDeserializer(Class cls) {
        super(cls);
    }

    @Override // unnamed.ScalarDeserializerBase
    public final String deserialize(DeserContext context, TokenParser parser) {
        if (parser.hasToken(JsonToken.VALUE_STRING)) {
            return parser.getText();
        }
        JsonToken token = parser.currentToken();
        if (token == JsonToken.START_ARRAY) {
            return (String) deserializeFromArray(context, parser);
        }
        // Embedded byte arrays become Base64 text in the configured variant, other embedded
        // objects use toString, and a null embedded object yields null.
        if (token == JsonToken.VALUE_EMBEDDED_OBJECT) {
            Object embedded = parser.getEmbeddedObject();
            if (embedded == null) {
                return null;
            }
            if (embedded instanceof byte[]) {
                return context.config.baseSettings.base64Variant.encode((byte[]) embedded);
            }
            return embedded.toString();
        } else {
            // Numbers, booleans and other scalars come through getValueAsString; a null result
            // falls through to the error path.
            if (token.isScalarValue()) {
                String text = parser.getValueAsString();
                if (text != null) {
                    return text;
                }
            }
            // If handleUnexpectedToken returns instead of throwing, throw null raises a
            // NullPointerException, so no value is ever returned here.
            context.handleUnexpectedToken(this.valueClass, parser);
            throw null;
        }
    }

    @Override // unnamed.ScalarDeserializerBase
    public final Object deserializeWithType(TokenParser parser, DeserContext context, TypeInfoReader typeReader) {
        return deserialize(context, parser);
    }

    @Override // unnamed.ScalarDeserializerBase
    public final boolean isCachable() {
        return true;
    }

    @Override // unnamed.ScalarDeserializerBase
    public final Object getEmptyValue(DeserContext context) {
        return "";
    }
}

/*
 * Reads a JSON array, or a lone value when unwrapping is allowed, into a Collection of strings
 * created by valueInstantiator. createContextual resolves the per-property element deserializer,
 * delegate deserializer, null handling and unwrap setting, and returns a new instance only when
 * one of them changed. deserialize either hands the whole value to the delegate or fills a
 * default-created collection through readElements.
 */
package unnamed;

import java.util.Collection;

public final class StringCollectionDeserializer extends ContainerDeserializerBase implements ContextualDeserializer {

    /**
     * Null selects the built-in string handling in readElements instead of a custom element
     * deserializer.
     */
    public final JsonDeserializer valueDeserializer;
    public final ValueInstantiator valueInstantiator;
    /**
     * createContextual sets this from the instantiator's delegate or array-delegate creator; when
     * it is non-null, deserialize bypasses readElements.
     */
    public final JsonDeserializer delegateDeserializer;

    public StringCollectionDeserializer(JavaType selfType, ValueInstantiator vi, JsonDeserializer del, JsonDeserializer ser, Transformer nuller, Boolean unwrapSingle) {
        super(selfType, nuller, unwrapSingle);
        valueDeserializer = ser;
        valueInstantiator = vi;
        delegateDeserializer = del;
    }

    @Override
    public final JsonDeserializer getContentDeserializer() {
        return valueDeserializer;
    }

    @Override
    public final ValueInstantiator getValueInstantiator() {
        return valueInstantiator;
    }

    public final Collection readElements(JsonParser parser, DeserializationContext ctxt, Collection result) {
        boolean isArray = parser.isExpectedStartArrayToken();
        JsonDeserializer valueDeser = this.valueDeserializer;
        Transformer nullProvider = this.nullTransformer;
        boolean skipNulls = this.skipNulls;
        if (!isArray) {
            // a single value is only accepted when unwrapping is allowed
            Boolean always = Boolean.TRUE;
            Boolean unwrap = this.unwrapSingle;
            // Unwrap TRUE accepts and FALSE rejects, while null defers to
            // ACCEPT_SINGLE_VALUE_AS_ARRAY in the context. So null with that feature on turns the
            // value into a one-element collection.
            if (unwrap != always && (unwrap != null || !ctxt.isEnabled(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY))) {
                ctxt.reportWrongTokenException(this.valueType.rawClass, parser);
                throw null;
            }
            String element;
            if (parser.currentToken() == JsonToken.VALUE_NULL) {
                // A lone null with skipNulls set returns the collection unchanged instead of
                // adding an element.
                if (skipNulls) {
                    return result;
                }
                element = (String) nullProvider.map(ctxt);
            } else {
                try {
                    element = valueDeser == null ? DeserializerUtils.deserializeStringElement(ctxt, parser) : (String) valueDeser.deserialize(ctxt, parser);
                } catch (Exception e) {
                    throw JsonExceptionWrapper.wrapException(e, result, result.size());
                }
            }
            result.add(element);
            return result;
        }
        if (valueDeser != null) {
            try {
                while (true) {
                    String element;
                    // nextTextValue advances one token and returns text only for a string. Even
                    // then the element goes through valueDeser, so a custom deserializer sees
                    // every non-null element.
                    if (parser.nextTextValue() == null) {
                        JsonToken token = parser.currentToken();
                        if (token == JsonToken.END_ARRAY) {
                            return result;
                        }
                        // Null tokens are dropped when skipNulls is set, and otherwise replaced by
                        // whatever nullProvider maps them to.
                        if (token == JsonToken.VALUE_NULL) {
                            if (skipNulls) {
                                continue;
                            }
                            element = (String) nullProvider.map(ctxt);
                        } else {
                            element = (String) valueDeser.deserialize(ctxt, parser);
                        }
                    } else {
                        element = (String) valueDeser.deserialize(ctxt, parser);
                    }
                    result.add(element);
                }
            } catch (Exception e) {
                // The exception carries the element count in result at the point of failure: if
                // the third string fails after two were added to an empty collection, that count
                // is 2.
                throw JsonExceptionWrapper.wrapException(e, result, result.size());
            }
        }
        try {
            while (true) {
                // Without a custom deserializer, string tokens are added as read. The loop ends
                // only at END_ARRAY or when a wrapped exception is thrown.
                String text = parser.nextTextValue();
                if (text != null) {
                    result.add(text);
                    continue;
                }
                JsonToken token = parser.currentToken();
                if (token == JsonToken.END_ARRAY) {
                    return result;
                }
                String element;
                if (token == JsonToken.VALUE_NULL) {
                    if (skipNulls) {
                        continue;
                    }
                    element = (String) nullProvider.map(ctxt);
                } else {
                    element = DeserializerUtils.deserializeStringElement(ctxt, parser);
                }
                result.add(element);
            }
        } catch (Exception e) {
            throw JsonExceptionWrapper.wrapException(e, result, result.size());
        }
    }

    @Override
    public final JsonDeserializer createContextual(DeserializationContext ctxt, BeanProperty property) {
        ValueInstantiator instantiator = this.valueInstantiator;
        JsonDeserializer delegate;
        if (instantiator != null) {
            // A delegate creator takes precedence over an array-delegate creator; with neither, or
            // with no instantiator, there is no delegate.
            if (instantiator.getDelegateCreator() != null) {
                delegate = ctxt.findContextualValueDeserializer(instantiator.getDelegateType(), property);
            } else if (instantiator.getArrayDelegateCreator() != null) {
                delegate = ctxt.findContextualValueDeserializer(instantiator.getArrayDelegateType(), property);
            } else {
                delegate = null;
            }
        } else {
            delegate = null;
        }
        JavaType contentType = this.valueType.getValueType();
        JsonDeserializer valueDeser = this.valueDeserializer;
        JsonDeserializer contextualDeser;
        // With no element deserializer, a converting content deserializer is tried first, then one
        // looked up by content type. An existing one is instead contextualized for this property.
        if (valueDeser == null) {
            contextualDeser = DeserializerUtils.findConvertingContentDeserializer(ctxt, property, valueDeser);
            if (contextualDeser == null) {
                contextualDeser = ctxt.findContextualValueDeserializer(contentType, property);
            }
        } else {
            contextualDeser = ctxt.handleSecondaryContextualization(valueDeser, property, contentType);
        }
        FormatPattern feature = FormatPattern.ACCEPT_SINGLE_VALUE_AS_ARRAY;
        AnnotationMap format = DeserializerUtils.findFormatOverrides(ctxt, property, Collection.class);
        Boolean unwrap;
        if (format != null) {
            // Format overrides for Collection on the property decide unwrap; null leaves the
            // choice to the context feature at read time.
            unwrap = format.getFeature(feature);
        } else {
            unwrap = null;
        }
        Transformer nullProvider = DeserializerUtils.findContentNullProvider(ctxt, property, contextualDeser);
        // When this check holds, the element deserializer becomes null, so readElements uses its
        // built-in string handling.
        if (com.fasterxml.jackson.databind.util.a.t(contextualDeser)) {
            contextualDeser = null;
        }
        // Fields are compared by reference; if nothing changed, this instance is reused.
        if (this.unwrapSingle == unwrap && this.nullTransformer == nullProvider && this.valueDeserializer == contextualDeser && this.delegateDeserializer == delegate) {
            return this;
        }
        return new StringCollectionDeserializer(this.valueType, this.valueInstantiator, delegate, contextualDeser, nullProvider, unwrap);
    }

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser parser) {
        JsonDeserializer delegate = this.delegateDeserializer;
        ValueInstantiator instantiator = this.valueInstantiator;
        if (delegate != null) {
            // With a delegate, the whole JSON value is read by it and passed to the instantiator's
            // delegate creator, and no element loop runs.
            return (Collection) instantiator.createUsingDelegate(ctxt, delegate.deserialize(ctxt, parser));
        }
        return this.readElements(parser, ctxt, (Collection) instantiator.createUsingDefault(ctxt));
    }

    @Override
    public final Object deserialize(JsonParser parser, DeserializationContext ctxt, Object intoValue) {
        // Appends to the supplied collection, keeping its existing contents.
        return this.readElements(parser, ctxt, (Collection) intoValue);
    }

    @Override
    public final Object deserializeWithType(JsonParser parser, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        return typeDeserializer.deserializeTyped(ctxt, parser);
    }

    @Override
    public final boolean isCachable() {
        // Cachable only when no per-property deserializers have been resolved.
        if (valueDeserializer == null && delegateDeserializer == null) {
            return true;
        }
        return false;
    }

}

/*
 * Tree-building JSON deserializer base that turns parser tokens into node objects.
 * deserializeValue dispatches on the current token, deserializeObject, deserializeObjectAtName and
 * deserializeArray loop over containers and recurse for nested ones, and numberNode and
 * embeddedValue build leaf nodes. mergeObject and updateArray write into existing nodes instead,
 * merging nested objects and appending to existing arrays. In a freshly built object a repeated
 * key keeps the last value unless FAIL_ON_READING_DUP_TREE_KEY is enabled, in which case
 * failOnDuplicateKey throws.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

public abstract class ye0 extends u58 {
    /**
     * Returned as is by getNullAccessValue; the boxed type lets it also be null.
     */
    public final Boolean nullValue;

    public ye0(Class<?> type, Boolean nullValue) {
        super(type);
        this.nullValue = nullValue;
    }

    /**
     * Maps the parser's embedded object to a node: no object gives the NULL node, a byte array
     * becomes a BinaryNode, a RawValue or any other object is wrapped in a POJONode, and an object
     * that already is a JsonValueBase is returned unchanged.
     */
    public static JsonValueBase embeddedValue(JsonParser jsonParser, ComponentState nodeFactory) {
        Object embeddedObject = jsonParser.getEmbeddedObject();
        if (embeddedObject == null) {
            NullValues nullValues = NullValues.NULL;
            return nullValues;
        } else if (embeddedObject.getClass() == byte[].class) {
            byte[] bytes = (byte[]) embeddedObject;
            // Empty byte arrays reuse BinaryNode.b instead of allocating a new node.
            if (bytes.length == 0) {
                BinaryNode binaryNode = BinaryNode.b;
                return binaryNode;
            }
            BinaryNode binaryNode2 = new BinaryNode(bytes);
            return binaryNode2;
        } else if (embeddedObject instanceof RawValue) {
            POJONode pojoNode = new POJONode((RawValue) embeddedObject);
            return pojoNode;
        } else if (embeddedObject instanceof JsonValueBase) {
            return ((JsonValueBase) embeddedObject);
        } else {
            POJONode pojoNode2 = new POJONode(embeddedObject);
            return pojoNode2;
        }
    }

    /**
     * Builds an integer node. When deserializationContext.k shares a bit with NUMBER_FLAGS,
     * USE_BIG_INTEGER_FOR_INTS wins over USE_LONG_FOR_INTS; otherwise, or when neither is enabled,
     * the parser's own number type decides. INT gives an IntNode, LONG a LongNode, and every other
     * type a BigIntegerNode, with a null big integer giving the NULL node.
     */
    public static r59 numberNode(JsonParser jsonParser, DeserializationContext deserializationContext, ComponentState nodeFactory) {
        NumberType numberType;
        // Without any of these bits both feature checks are skipped.
        if ((deserializationContext.k & u58.NUMBER_FLAGS) != 0) {
            if (DeserializationFeature.USE_BIG_INTEGER_FOR_INTS.enabledIn(deserializationContext.k)) {
                numberType = NumberType.BIG_INTEGER;
            } else if (DeserializationFeature.USE_LONG_FOR_INTS.enabledIn(deserializationContext.k)) {
                numberType = NumberType.LONG;
            } else {
                numberType = jsonParser.getNumberType();
            }
        } else {
            numberType = jsonParser.getNumberType();
        }
        if (numberType == NumberType.INT) {
            int intValue = jsonParser.getIntValue();
            nodeFactory.getClass();
            IntNode[] intNodeArr = IntNode.b;
            // small values come from the shared cache covering -1..10
            if (intValue > 10 || intValue < -1) {
                IntNode intNode = new IntNode(intValue);
                return intNode;
            }
            // intValue - -1 is intValue + 1, so -1 reads slot 0 and 10 reads slot 11; this needs
            // IntNode.b to hold at least twelve entries.
            return IntNode.b[intValue - -1];
        } else if (numberType == NumberType.LONG) {
            long longValue = jsonParser.getLongValue();
            nodeFactory.getClass();
            LongNode longNode = new LongNode(longValue);
            return longNode;
        } else {
            BigInteger bigIntegerValue = jsonParser.getBigIntegerValue();
            nodeFactory.getClass();
            if (bigIntegerValue == null) {
                NullValues nullValues = NullValues.NULL;
                return nullValues;
            }
            BigIntegerNode bigIntegerNode = new BigIntegerNode(bigIntegerValue);
            return bigIntegerNode;
        }
    }

    /**
     * The object builders call this after put has already replaced the earlier value, mergeObject
     * before its put; with the feature off it returns and nothing else happens, with it on it
     * throws a GeneratorCloseException naming the field.
     */
    public static void failOnDuplicateKey(DeserializationContext deserializationContext, String fieldName) {
        try {
            if (deserializationContext.isEnabled(DeserializationFeature.FAIL_ON_READING_DUP_TREE_KEY)) {
                JsonParser jsonParser = deserializationContext.l;
                throw new GeneratorCloseException(jsonParser,
                        String.format("Duplicate field '%s' for `ObjectNode`: not allowed when `DeserializationFeature.FAIL_ON_READING_DUP_TREE_KEY` enabled", fieldName));
            }
        } catch (Throwable thrown) {
            // The catch also receives the exception thrown just above and passes it on unchanged,
            // so this method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a node from the parser's current token without advancing first; the container loops
     * fall back to it for tokens they do not handle inline.
     */
    public final JsonValueBase deserializeValue(JsonParser jsonParser, DeserializationContext deserializationContext, ComponentState nodeFactory) {
        // token ids: 2 end of object, 5 field name, 6 string, 7 int, 8 float, 9 true, 10 false, 11 null, 12 embedded
        int currentTokenId = jsonParser.getCurrentTokenId();
        // Reaching the end-of-object token here means the object had no fields, so an empty
        // ObjectNode is returned.
        if (currentTokenId == 2) {
            nodeFactory.getClass();
            ObjectNode objectNode = new ObjectNode(nodeFactory);
            return objectNode;
        } else if (currentTokenId == 5) {
            // On a field name the object's start has already been consumed, so reading resumes
            // from the current name.
            return deserializeObjectAtName(jsonParser, deserializationContext, nodeFactory);
        } else {
            if (currentTokenId == 6) {
                String text = jsonParser.getText();
                nodeFactory.getClass();
                TextNode textNode = ComponentState.textNode(text);
                return textNode;
            } else if (currentTokenId == 7) {
                return numberNode(jsonParser, deserializationContext, nodeFactory);
            } else {
                if (currentTokenId == 8) {
                    NumberType numberType = jsonParser.getNumberType();
                    // Checked in order: a parser BIG_DECIMAL stays decimal; otherwise
                    // USE_BIG_DECIMAL_FOR_FLOATS converts to decimal except NaN, which BigDecimal
                    // cannot hold and so stays a DoubleNode; without the feature, FLOAT gives a
                    // FloatNode and anything else a DoubleNode.
                    if (numberType == NumberType.BIG_DECIMAL) {
                        BigDecimal decimalValue = jsonParser.getDecimalValue();
                        nodeFactory.getClass();
                        JsonValueBase decimalNode = ComponentState.decimalNode(decimalValue);
                        return decimalNode;
                    } else if (deserializationContext.isEnabled(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)) {
                        if (jsonParser.isNaN()) {
                            double doubleValue = jsonParser.getDoubleValue();
                            nodeFactory.getClass();
                            DoubleNode doubleNode = new DoubleNode(doubleValue);
                            return doubleNode;
                        }
                        BigDecimal decimalValue2 = jsonParser.getDecimalValue();
                        nodeFactory.getClass();
                        JsonValueBase decimalNode2 = ComponentState.decimalNode(decimalValue2);
                        return decimalNode2;
                    } else if (numberType == NumberType.FLOAT) {
                        float floatValue = jsonParser.getFloatValue();
                        nodeFactory.getClass();
                        FloatNode floatNode = new FloatNode(floatValue);
                        return floatNode;
                    } else {
                        double doubleValue2 = jsonParser.getDoubleValue();
                        nodeFactory.getClass();
                        DoubleNode doubleNode2 = new DoubleNode(doubleValue2);
                        return doubleNode2;
                    }
                } else if (currentTokenId == 9) {
                    nodeFactory.getClass();
                    BooleanNode booleanNode = BooleanNode.TRUE;
                    return booleanNode;
                } else if (currentTokenId == 10) {
                    nodeFactory.getClass();
                    BooleanNode booleanNode2 = BooleanNode.FALSE;
                    return booleanNode2;
                } else if (currentTokenId == 11) {
                    nodeFactory.getClass();
                    NullValues nullValues = NullValues.NULL;
                    return nullValues;
                } else if (currentTokenId == 12) {
                    return embeddedValue(jsonParser, nodeFactory);
                } else {
                    // If handleUnexpectedToken returns, throw null raises a NullPointerException,
                    // so no node comes out of this branch.
                    deserializationContext.handleUnexpectedToken(valueClass, jsonParser);
                    throw null;
                }
            }
        }
    }

    /**
     * Reads tokens after the array start until the closing token and returns the filled array: id
     * 1 recurses into deserializeObject, id 3 into deserializeArray, id 4 returns, common scalars
     * are built inline and any other token goes to deserializeValue. For [1,[true]] it appends
     * IntNode 1, then a nested array holding TRUE.
     */
    public final JsonArrayNode deserializeArray(JsonParser jsonParser, DeserializationContext deserializationContext, ComponentState nodeFactory) {
        nodeFactory.getClass();
        JsonArrayNode jsonArrayNode = new JsonArrayNode(nodeFactory);
        while (true) {
            switch (jsonParser.nextToken().id()) {
                case 1:
                    jsonArrayNode.addChild((JsonValueBase) deserializeObject(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 3:
                    jsonArrayNode.addChild((JsonValueBase) deserializeArray(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 4:
                    return jsonArrayNode;
                case 6:
                    String text = jsonParser.getText();
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) ComponentState.textNode(text));
                    break;
                case 7:
                    jsonArrayNode.addChild((JsonValueBase) numberNode(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 9:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) BooleanNode.TRUE);
                    break;
                case 10:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) BooleanNode.FALSE);
                    break;
                case 11:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) NullValues.NULL);
                    break;
                case 12:
                    jsonArrayNode.addChild(embeddedValue(jsonParser, nodeFactory));
                    break;
                default:
                    jsonArrayNode.addChild(deserializeValue(jsonParser, deserializationContext, nodeFactory));
                    break;
            }
        }
    }

    /**
     * nextFieldName advances to each key and gives null once no field name follows, ending the
     * loop, and nextToken then moves onto that key's value. A null token is mapped to
     * NOT_AVAILABLE so id() can be called, and that id falls through to deserializeValue.
     */
    public final ObjectNode deserializeObject(JsonParser jsonParser, DeserializationContext deserializationContext, ComponentState nodeFactory) {
        nodeFactory.getClass();
        ObjectNode objectNode = new ObjectNode(nodeFactory);
        for (String nextFieldName = jsonParser.nextFieldName(); nextFieldName != null; nextFieldName = jsonParser.nextFieldName()) {
            JsonToken currentToken = jsonParser.nextToken();
            if (currentToken == null) {
                currentToken = JsonToken.NOT_AVAILABLE;
            }
            int id = currentToken.id();
            JsonValueBase value;
            if (id != 1) {
                if (id != 3) {
                    if (id == 6) {
                        value = ComponentState.textNode(jsonParser.getText());
                    } else if (id == 7) {
                        value = numberNode(jsonParser, deserializationContext, nodeFactory);
                    } else if (id == 9) {
                        value = BooleanNode.TRUE;
                    } else if (id == 10) {
                        value = BooleanNode.FALSE;
                    } else if (id != 11) {
                        if (id == 12) {
                            value = embeddedValue(jsonParser, nodeFactory);
                        } else {
                            value = deserializeValue(jsonParser, deserializationContext, nodeFactory);
                        }
                    } else {
                        value = NullValues.NULL;
                    }
                } else {
                    value = deserializeArray(jsonParser, deserializationContext, nodeFactory);
                }
            } else {
                value = deserializeObject(jsonParser, deserializationContext, nodeFactory);
            }
            // A null value is stored as the NULL node, so this put never stores a Java null.
            JsonValueBase stored = NullValues.NULL;
            if (value == null) {
                objectNode.a.getClass();
            } else {
                stored = value;
            }
            Map<String, JsonValueBase> children = objectNode.b;
            // put has already replaced the old value when failOnDuplicateKey runs, so with the
            // feature off {"a":1,"a":2} keeps 2.
            if (children.put(nextFieldName, stored) != null) {
                failOnDuplicateKey(deserializationContext, nextFieldName);
            }
        }
        return objectNode;
    }

    /**
     * Same loop as deserializeObject, but the first key comes from getCurrentName because
     * deserializeValue calls it with the parser already on a field name.
     */
    public final ObjectNode deserializeObjectAtName(JsonParser jsonParser, DeserializationContext deserializationContext, ComponentState nodeFactory) {
        nodeFactory.getClass();
        ObjectNode objectNode = new ObjectNode(nodeFactory);
        for (String currentName = jsonParser.getCurrentName(); currentName != null; currentName = jsonParser.nextFieldName()) {
            JsonToken currentToken = jsonParser.nextToken();
            if (currentToken == null) {
                currentToken = JsonToken.NOT_AVAILABLE;
            }
            int id = currentToken.id();
            JsonValueBase value;
            if (id != 1) {
                if (id != 3) {
                    if (id == 6) {
                        value = ComponentState.textNode(jsonParser.getText());
                    } else if (id == 7) {
                        value = numberNode(jsonParser, deserializationContext, nodeFactory);
                    } else if (id == 9) {
                        value = BooleanNode.TRUE;
                    } else if (id == 10) {
                        value = BooleanNode.FALSE;
                    } else if (id != 11) {
                        if (id == 12) {
                            value = embeddedValue(jsonParser, nodeFactory);
                        } else {
                            value = deserializeValue(jsonParser, deserializationContext, nodeFactory);
                        }
                    } else {
                        value = NullValues.NULL;
                    }
                } else {
                    value = deserializeArray(jsonParser, deserializationContext, nodeFactory);
                }
            } else {
                value = deserializeObject(jsonParser, deserializationContext, nodeFactory);
            }
            JsonValueBase stored = NullValues.NULL;
            if (value == null) {
                objectNode.a.getClass();
            } else {
                stored = value;
            }
            Map<String, JsonValueBase> children = objectNode.b;
            if (children.put(currentName, stored) != null) {
                failOnDuplicateKey(deserializationContext, currentName);
            }
        }
        return objectNode;
    }

    /**
     * Appends the remaining elements to an existing array, keeping its current children, with the
     * same token handling as deserializeArray; it takes the ComponentState from the context rather
     * than from a parameter.
     */
    public final void updateArray(JsonParser jsonParser, DeserializationContext deserializationContext, JsonArrayNode jsonArrayNode) {
        ComponentState nodeFactory = deserializationContext.j.k;
        while (true) {
            switch (jsonParser.nextToken().id()) {
                case 1:
                    jsonArrayNode.addChild((JsonValueBase) deserializeObject(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 3:
                    jsonArrayNode.addChild((JsonValueBase) deserializeArray(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 4:
                    return;
                case 6:
                    String text = jsonParser.getText();
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) ComponentState.textNode(text));
                    break;
                case 7:
                    jsonArrayNode.addChild((JsonValueBase) numberNode(jsonParser, deserializationContext, nodeFactory));
                    break;
                case 9:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) BooleanNode.TRUE);
                    break;
                case 10:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) BooleanNode.FALSE);
                    break;
                case 11:
                    nodeFactory.getClass();
                    jsonArrayNode.addChild((JsonValueBase) NullValues.NULL);
                    break;
                case 12:
                    jsonArrayNode.addChild(embeddedValue(jsonParser, nodeFactory));
                    break;
                default:
                    jsonArrayNode.addChild(deserializeValue(jsonParser, deserializationContext, nodeFactory));
                    break;
            }
        }
    }

    @Override
    public final Object deserializeWithType(JsonParser jsonParser, DeserializationContext deserializationContext,
                                            TypeDeserializer typeDeserializer) {
        return typeDeserializer.b(deserializationContext, jsonParser);
    }

    /**
     * Reads fields into an existing ObjectNode, starting after an object start or at a current
     * field name, and otherwise returning whatever deserializeDefault gives. For each key an
     * existing ObjectNode is merged recursively and an existing array is extended by updateArray;
     * any other key gets a freshly built node. Merging {"b":[3],"c":true} into {"b":[1]} gives
     * {"b":[1,3],"c":true}.
     */
    public final JsonValueBase mergeObject(JsonParser jsonParser, DeserializationContext deserializationContext,
                                           ObjectNode objectNode) {
        String nextFieldName;
        if (jsonParser.isExpectedStartObjectToken()) {
            nextFieldName = jsonParser.nextFieldName();
        } else if (!jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            return (JsonValueBase) deserializeDefault(deserializationContext, jsonParser);
        } else {
            nextFieldName = jsonParser.getCurrentName();
        }
        for (; nextFieldName != null; nextFieldName = jsonParser.nextFieldName()) {
            JsonToken currentToken = jsonParser.nextToken();
            Map<String, JsonValueBase> map = objectNode.b;
            ComponentState factory = objectNode.a;
            Map<String, JsonValueBase> map2 = objectNode.b;
            JsonValueBase jsonValueBase = map.get(nextFieldName);
            JsonValueBase nullValues = NullValues.NULL;
            if (jsonValueBase != null) {
                if (jsonValueBase instanceof ObjectNode) {
                    JsonValueBase mergeObject = mergeObject(jsonParser, deserializationContext, (ObjectNode) jsonValueBase);
                    // The recursive call returns the same node unless it fell back to
                    // deserializeDefault, so the map is rewritten only in that case, storing NULL
                    // for a null result.
                    if (mergeObject != jsonValueBase) {
                        if (mergeObject == null) {
                            factory.getClass();
                        } else {
                            nullValues = mergeObject;
                        }
                        map2.put(nextFieldName, nullValues);
                    }
                    continue;
                }
                if (jsonValueBase instanceof JsonArrayNode) {
                    JsonArrayNode jsonArrayNode = (JsonArrayNode) jsonValueBase;
                    updateArray(jsonParser, deserializationContext, jsonArrayNode);
                    if (jsonArrayNode != jsonValueBase) {
                        map2.put(nextFieldName, jsonArrayNode);
                    }
                    continue;
                }
            }
            // Reached for new keys and for existing values that are neither objects nor arrays;
            // existing containers were handled above and continued.
            if (currentToken == null) {
                currentToken = JsonToken.NOT_AVAILABLE;
            }
            ComponentState nodeFactory = deserializationContext.j.k;
            int id = currentToken.id();
            JsonValueBase value;
            if (id != 1) {
                if (id != 3) {
                    if (id == 6) {
                        String text = jsonParser.getText();
                        nodeFactory.getClass();
                        value = ComponentState.textNode(text);
                    } else if (id == 7) {
                        value = numberNode(jsonParser, deserializationContext, nodeFactory);
                    } else if (id != 9) {
                        if (id != 10) {
                            if (id != 11) {
                                value = id != 12 ? deserializeValue(jsonParser, deserializationContext, nodeFactory) : embeddedValue(jsonParser, nodeFactory);
                            } else {
                                nodeFactory.getClass();
                                value = nullValues;
                            }
                        } else {
                            nodeFactory.getClass();
                            value = BooleanNode.FALSE;
                        }
                    } else {
                        nodeFactory.getClass();
                        value = BooleanNode.TRUE;
                    }
                } else {
                    value = deserializeArray(jsonParser, deserializationContext, nodeFactory);
                }
            } else {
                value = deserializeObject(jsonParser, deserializationContext, nodeFactory);
            }
            // Only replacing an existing non-container value triggers the duplicate check, and it
            // runs before put, so with the feature on the old value stays in place when the
            // exception is thrown.
            if (jsonValueBase != null) {
                failOnDuplicateKey(deserializationContext, nextFieldName);
            }
            if (value == null) {
                factory.getClass();
            } else {
                nullValues = value;
            }
            map2.put(nextFieldName, nullValues);
        }
        return objectNode;
    }

    @Override
    public final boolean isCachable() {
        return true;
    }

    @Override
    public final Boolean getNullAccessValue(DeserializationConfig deserializationConfig) {
        return this.nullValue;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Writes the current content of an AtomicReference through a value serializer, or writes a JSON
 * null when the content is null and no unwrapper is set. createContextual binds the serializer to
 * a property. It picks an annotated serializer, the configured one, or a statically typed lookup,
 * and derives the suppression settings from the property's inclusion. It returns a new instance
 * only when a field differs by identity. When no value serializer is fixed, findCachedSerializer
 * resolves one per runtime class and keeps it in dynamicSerializers, and isEmpty uses
 * suppressableValue and suppressNulls to decide emptiness.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceSerializer extends ReferenceSerializerBase implements ContextualSerializer {
    /**
     * Marker value: when suppressableValue is this exact object, isEmpty asks the value serializer
     * whether the content is empty instead of comparing with equals.
     */
    public static final InclusionType defaultInclusion = InclusionType.NON_EMPTY;
    public final JavaType referredType;
    /**
     * Per-instance cache of serializers keyed by runtime class. Both constructors reset it to
     * SerializerCaches.EMPTY, and findCachedSerializer replaces it with the result of
     * withSerializer on every miss.
     */
    public transient SerializerMap dynamicSerializers;
    public final BeanProperty property;
    public final TypeSerializer valueTypeSerializer;
    public final ValueSerializer valueSerializer;
    public final NameTransformer unwrapper;
    /**
     * Null means no non-null content is suppressed, and the defaultInclusion marker hands the
     * emptiness test to the value serializer. Any other object is compared with the content by
     * equals.
     */
    public final Object suppressableValue;
    public final boolean suppressNulls;

    /**
     * On a cache miss, a referred type with generic parameters is specialized to the runtime class
     * so its parameters are kept. For example, a referred List of String holding an ArrayList is
     * looked up as an ArrayList of String. Otherwise an untyped lookup by class is used.
     */
    public final ValueSerializer findCachedSerializer(SerializerContext fieldSerializer, Class type) {
        ValueSerializer serializer = this.dynamicSerializers.findSerializer(type);
        if (serializer == null) {
            boolean hasGeneric = this.referredType.hasGenericTypes();
            if (hasGeneric) {
                JavaType javaType = fieldSerializer.constructSpecializedType(this.referredType, type);
                serializer = fieldSerializer.findContextual(javaType, this.property);
            } else {
                serializer = fieldSerializer.findUntypedValueSerializer(type, this.property);
            }
            // The unwrapper is applied before caching, so cached entries already unwrap.
            if (this.unwrapper != null) {
                serializer = serializer.unwrappingSerializer(this.unwrapper);
            }
            this.dynamicSerializers = this.dynamicSerializers.withSerializer(type, serializer);
        }
        return serializer;
    }

    @Override
    public final ValueSerializer createContextual(SerializerContext context, BeanProperty currentProperty) {
        ConfigBase config = context.config;
        TypeSerializer ts = this.valueTypeSerializer;
        if (ts != null) {
            // The value type serializer is rebound to the property being serialized.
            ts = ts.forProperty(currentProperty);
        }
        ValueSerializer ser = null;
        if (currentProperty != null) {
            AnnotatedMember member = currentProperty.getMember();
            AnnotationIntrospector annotationIntrospector = config.getAnnotationIntrospector();
            if (member != null) {
                // A serializer declared by annotation on the property's member takes precedence
                // over the configured value serializer.
                Object serDef = annotationIntrospector.findSerializer(member);
                if (serDef != null) {
                    ser = context.serializerInstance(member, serDef);
                }
            }
        }
        if (ser == null) {
            ser = this.valueSerializer;
            // No serializer was configured, so static typing decides whether one can be resolved
            // now from the declared referred type.
            if (ser == null) {
                boolean staticTyping;
                JavaType fullType = referredType;
                // An Object referred type says nothing about the runtime class, so lookup is left
                // to serialization time.
                if (fullType.isJavaLangObject()) {
                    staticTyping = false;
                } else {
                    boolean bl = Modifier.isFinal(fullType.rawClass.getModifiers());
                    // A final class cannot be subclassed, so the declared type is enough to pick
                    // the serializer.
                    if (bl || fullType.asStatic) {
                        staticTyping = true;
                    } else {
                        AnnotationIntrospector introspector = config.getAnnotationIntrospector();
                        if (currentProperty != null && currentProperty.getMember() != null) {
                            // A typing annotation on the member overrides the USE_STATIC_TYPING
                            // feature; without one, or without a member, the feature decides.
                            Typing typing = introspector.findSerializationTyping(currentProperty.getMember());
                            if (typing == Typing.STATIC) {
                                staticTyping = true;
                            } else if (typing == Typing.DYNAMIC) {
                                staticTyping = false;
                            } else {
                                staticTyping = config.isEnabled(ConfigFeature.USE_STATIC_TYPING);
                            }
                        } else {
                            staticTyping = config.isEnabled(ConfigFeature.USE_STATIC_TYPING);
                        }
                    }
                }
                // With dynamic typing ser stays null, and serialize falls back to
                // findCachedSerializer for each runtime class.
                if (staticTyping) {
                    JavaType javaType = fullType;
                    ser = context.findContextual(javaType, currentProperty);
                }
            } else {
                ser = context.handleContextual(ser, currentProperty);
            }
        }
        AtomicReferenceSerializer new2 = this;
        // Compared by identity; the copy keeps the current suppression settings and starts with an
        // empty dynamic cache.
        if (new2.property != currentProperty || new2.valueTypeSerializer != ts || new2.valueSerializer != ser) {
            Object sv = new2.suppressableValue;
            boolean sn = new2.suppressNulls;
            new2 = new AtomicReferenceSerializer(this, currentProperty, ts, ser, new2.unwrapper, sv, sn);
        }
        if (currentProperty != null) {
            InclusionValue inclV = currentProperty.findPropertyFormat(config, handledType);
            if (inclV != null) {
                InclusionType incl = inclV.inclusion;
                // USE_DEFAULTS keeps the suppression settings already on the instance.
                if (incl != InclusionType.USE_DEFAULTS) {
                    JavaType fullType = referredType;
                    InclusionType inclusionType = defaultInclusion;
                    Object obj = null;
                    boolean bl = false;
                    // branches follow the declaration order of InclusionType
                    switch (incl.ordinal()) {
                        // Suppresses content equal to the referred type's default value; an array
                        // default goes through ArrayUtils.copyArray before it is stored.
                        case 4: {
                            obj = StateBase.defaultValue(fullType);
                            if (obj != null && obj.getClass().isArray()) {
                                obj = ArrayUtils.copyArray(obj);
                            }
                            bl = true;
                            break;
                        }
                        // Ordinals not listed, including 0, leave obj null and bl false, so
                        // nothing is suppressed.
                        default: {
                            break;
                        }
                        // Only null content is suppressed.
                        case 1: {
                            bl = true;
                            break;
                        }
                        case 2: {
                            // The emptiness marker is used only when the referred type reports
                            // isTypeEmpty; otherwise only nulls are suppressed.
                            if (fullType.isTypeEmpty()) {
                                obj = inclusionType;
                            }
                            bl = true;
                            break;
                        }
                        case 3: {
                            // Suppresses null content and, through the marker, content its
                            // serializer calls empty.
                            obj = inclusionType;
                            bl = true;
                            break;
                        }
                        case 5: {
                            // The filter object for filterType becomes the suppressable value. A
                            // null filter suppresses only nulls; otherwise suppressNulls is
                            // whatever isEmptyValue says about the filter.
                            Object inclV3 = context.getFilterValue(inclV.filterType);
                            obj = inclV3;
                            if (inclV3 == null) {
                                bl = true;
                                break;
                            }
                            bl = context.isEmptyValue(inclV3);
                            break;
                        }
                    }
                    // A second copy is made only when the derived settings differ by identity from
                    // those already on new2.
                    if (new2.suppressableValue != obj || new2.suppressNulls != bl) {
                        ValueSerializer ser22 = new2.valueSerializer;
                        NameTransformer unwrapper = new2.unwrapper;
                        return new AtomicReferenceSerializer(new2, new2.property, new2.valueTypeSerializer, ser22, unwrapper, obj, bl);
                    }
                }
            }
        }
        return new2;
    }

    /**
     * A null content counts as empty whatever suppressNulls says, through the final return.
     */
    @Override
    public final boolean isEmpty(SerializerContext context, Object object) {
        AtomicReference atomicReference = (AtomicReference)object;
        if (atomicReference.get() != null) {
            Object object2 = atomicReference.get();
            // The content is read a second time; if it became null between the two reads,
            // suppressNulls decides.
            if (object2 == null) {
                return this.suppressNulls;
            }
            Object object3 = this.suppressableValue;
            // Without a suppressable value, non-null content is never empty.
            if (object3 == null) {
                return false;
            }
            ValueSerializer valueSerializer = this.valueSerializer;
            if (valueSerializer == null) {
                try {
                    // lets the checked exception be caught here
                    if (false) {
                        throw (JsonExceptionWrapper) null;
                    }
                    valueSerializer = this.findCachedSerializer(context, object2.getClass());
                }
                catch (JsonExceptionWrapper jsonExceptionWrapper) {
                    // A lookup failure is rethrown unchecked as a RequestException.
                    throw new RequestException(17, jsonExceptionWrapper);
                }
            }
            // The marker delegates the emptiness test to the value serializer; any other
            // suppressable value must equal the content.
            if (object3 == AtomicReferenceSerializer.defaultInclusion) {
                boolean bl = valueSerializer.isEmpty(context, object2);
                if (!bl) return false;
                return true;
            }
            boolean bl = object3.equals(object2);
            if (!bl) return false;
            return true;
        }
        return true;
    }

    @Override
    public final boolean isUnwrappingSerializer() {
        if (this.unwrapper != null) {
            return true;
        }
        return false;
    }

    /**
     * Null content writes a JSON null only when not unwrapping; an unwrapping serializer writes
     * nothing for it.
     */
    @Override
    public final void serialize(Object object, JsonGenerator jsonGenerator, SerializerContext objectAppender) {
        AtomicReference atomicReference = (AtomicReference)object;
        Object obj = atomicReference.get();
        if (obj == null) {
            boolean bl = this.unwrapper == null;
            if (bl) {
                objectAppender.writeNull(jsonGenerator);
            }
            return;
        }
        ValueSerializer ser = this.valueSerializer;
        if (ser == null) {
            ser = this.findCachedSerializer(objectAppender, obj.getClass());
        }
        TypeSerializer typeSer = this.valueTypeSerializer;
        if (typeSer != null) {
            ser.serializeWithType(obj, jsonGenerator, objectAppender, typeSer);
            return;
        }
        ser.serialize(obj, jsonGenerator, objectAppender);
    }

    /**
     * Uses the type serializer passed in by the caller and ignores valueTypeSerializer.
     */
    @Override
    public final void serializeWithType(Object object, JsonGenerator jsonGenerator, SerializerContext typeSerializer, TypeSerializer typeSerializer2) {
        AtomicReference atomicReference = (AtomicReference)object;
        Object obj = atomicReference.get();
        if (obj == null) {
            boolean bl = this.unwrapper == null;
            if (bl) {
                typeSerializer.writeNull(jsonGenerator);
            }
            return;
        }
        ValueSerializer ser = this.valueSerializer;
        if (ser == null) {
            ser = this.findCachedSerializer(typeSerializer, obj.getClass());
        }
        ser.serializeWithType(obj, jsonGenerator, typeSerializer, typeSerializer2);
    }

    /**
     * Converts the value serializer, if any, to unwrapping as well, and chains an existing
     * unwrapper as ChainedTransformer(new, existing). A new instance is made only when either
     * changed by identity.
     */
    @Override
    public final ValueSerializer unwrappingSerializer(NameTransformer nameTransformer) {
        ValueSerializer ser = this.valueSerializer;
        ValueSerializer ser2 = ser != null ? ser.unwrappingSerializer(nameTransformer) : ser;
        NameTransformer nt = this.unwrapper == null ? nameTransformer : new ChainedTransformer(nameTransformer, this.unwrapper);
        AtomicReferenceSerializer str = this;
        if (ser != ser2 || str.unwrapper != nt) {
            Object sv = str.suppressableValue;
            boolean sn = str.suppressNulls;
            str = new AtomicReferenceSerializer(this, str.property, str.valueTypeSerializer, ser2, nt, sv, sn);
        }
        return str;
    }

    /**
     * Copy constructor used by createContextual and unwrappingSerializer; it keeps source's
     * referredType and drops its dynamic cache.
     */
    public AtomicReferenceSerializer(AtomicReferenceSerializer source, BeanProperty property, TypeSerializer vts, ValueSerializer valueSerializer, NameTransformer unwrapper, Object suppressableValue, boolean suppressNulls) {
        super(source);
        this.referredType = source.referredType;
        this.dynamicSerializers = SerializerCaches.EMPTY;
        this.property = property;
        this.valueTypeSerializer = vts;
        this.valueSerializer = valueSerializer;
        this.unwrapper = unwrapper;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    /**
     * Builds an instance with no property, unwrapper or suppression; createContextual can then
     * bind a property and inclusion.
     */
    public AtomicReferenceSerializer(PropertyBase base, TypeSerializer vts, ValueSerializer valueSerializer) {
        super(base);
        this.referredType = base.referredType;
        this.property = null;
        this.valueTypeSerializer = vts;
        this.valueSerializer = valueSerializer;
        this.unwrapper = null;
        this.suppressableValue = null;
        this.suppressNulls = false;
        this.dynamicSerializers = SerializerCaches.EMPTY;
    }
}

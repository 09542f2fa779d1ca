/*
 * Abstract base that describes a Java type as a raw class, generic bindings, superclass and
 * interface links, optional value and type handlers, and a static-typing flag. The hash is
 * computed once from the class name. Subtype questions are answered either by reflection on the
 * raw class or by walking the superClass and superInterfaces chain. The type serializes as its
 * canonical name string. Subclasses supply equality, signatures and the with* variants.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public abstract class JavaType extends ColorUtils3 implements JsonSerializable, Serializable, Type {

    /**
     * The constructor substitutes this when it is given null bindings, so bindings is never null
     * afterwards; containedType and hasGenericTypes read bindings.types without a check.
     */
    public static final TypeBindingsImpl EMPTY_BINDINGS = TypeBindingsImpl.EMPTY;
    public final Class rawClass;
    public final TypeBindingsImpl bindings;
    public final JavaType superClass;
    public final JavaType[] superInterfaces;
    public final boolean asStatic;
    public final int hash;
    public final Object valueHandler;
    public final Object typeHandler;

    public JavaType(Class rawClass, TypeBindingsImpl bindings, JavaType superClass, JavaType[] superInterfaces, int extraHash, Object valueHandler, Object typeHandler, boolean asStatic) {
        super(0);
        this.rawClass = rawClass;
        // The hash is fixed here as the String hash of the raw class name plus extraHash, so two
        // types on the same class differ in hash only through extraHash. hashCode returns this
        // value unchanged.
        this.hash = rawClass.getName().hashCode() + extraHash;
        this.valueHandler = valueHandler;
        this.typeHandler = typeHandler;
        this.asStatic = asStatic;
        this.bindings = bindings == null ? EMPTY_BINDINGS : bindings;
        this.superClass = superClass;
        this.superInterfaces = superInterfaces;
    }

    /**
     * Appends the JVM descriptor for clazz. Each primitive type and void maps to one letter, for
     * example long gives 'J' and boolean gives 'Z'. Any other class gives 'L' followed by its name
     * with dots turned into slashes.
     */
    public static void appendClassDescriptor(Class clazz, StringBuilder sb, boolean z) {
        if (clazz.isPrimitive()) {
            if (clazz == Boolean.TYPE) {
                sb.append('Z');
                return;
            }
            if (clazz == Byte.TYPE) {
                sb.append('B');
                return;
            }
            if (clazz == Short.TYPE) {
                sb.append('S');
                return;
            }
            if (clazz == Character.TYPE) {
                sb.append('C');
                return;
            }
            if (clazz == Integer.TYPE) {
                sb.append('I');
                return;
            }
            if (clazz == Long.TYPE) {
                sb.append('J');
                return;
            }
            if (clazz == Float.TYPE) {
                sb.append('F');
                return;
            }
            if (clazz == Double.TYPE) {
                sb.append('D');
                return;
            } else if (clazz == Void.TYPE) {
                sb.append('V');
                return;
            } else {
                // This branch is reached only for a primitive class that none of the checks above
                // matched.
                CoroutineErrors.fail("Unrecognized primitive type: ".concat(clazz.getName()));
                return;
            }
        }
        // Example: java.util.Map gives "Ljava/util/Map;" when z is true, and "Ljava/util/Map" when
        // z is false, which leaves the descriptor open for the caller to continue.
        sb.append('L');
        String name = clazz.getName();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            if (charAt == '.') {
                charAt = '/';
            }
            sb.append(charAt);
        }
        if (z) {
            sb.append(';');
        }
    }

    @Override
    public JavaType getContentType() {
        return getElementType();
    }

    public String buildCanonicalName() {
        return this.rawClass.getName();
    }

    /**
     * Returns the i-th bound type argument, or null when i is negative or is not below the number
     * of bindings. For example, with two bindings, index 2 gives null.
     */
    public final JavaType containedType(int i) {
        TypeBindingsImpl typeBindingsImpl = this.bindings;
        if (i >= 0) {
            JavaType[] javaTypeArr = typeBindingsImpl.types;
            if (i < javaTypeArr.length) {
                return javaTypeArr[i];
            }
            return null;
        }
        // A negative index only touches bindings before returning null.
        typeBindingsImpl.getClass();
        return null;
    }

    public final JavaType containedTypeOrUnknown(int i) {
        JavaType type = containedType(i);
        // Never returns null: a missing argument becomes TypeFactory.unknownType().
        return type == null ? TypeFactory.unknownType() : type;
    }

    /**
     * Depth-first search. It returns this on an exact raw-class match, then tries each
     * super-interface in order, then climbs superClass. It returns null when the chain ends
     * without a match.
     */
    public final JavaType findSuperType(Class clazz) {
        if (clazz == this.rawClass) {
            return this;
        }
        // Interfaces are searched only when the target is itself an interface, because a class
        // target can only sit on the superclass chain.
        if (clazz.isInterface() && this.superInterfaces != null) {
            for (JavaType javaType : this.superInterfaces) {
                JavaType findSuperType = javaType.findSuperType(clazz);
                if (findSuperType != null) {
                    return findSuperType;
                }
            }
        }
        JavaType javaType2 = this.superClass;
        if (javaType2 != null) {
            return javaType2.findSuperType(clazz);
        }
        return null;
    }

    public TypeBindingsImpl getBindings() {
        return this.bindings;
    }

    public JavaType getValueType() {
        return null;
    }

    public abstract StringBuilder appendSignature(StringBuilder sb);

    public abstract StringBuilder appendErasedSignature(StringBuilder sb);

    public JavaType getKeyType() {
        return null;
    }

    public JavaType getElementType() {
        return null;
    }

    public JavaType getSuperClass() {
        return this.superClass;
    }

    public boolean isContainerType() {
        return true;
    }

    public boolean hasGenericTypes() {
        return this.bindings.types.length > 0;
    }

    public boolean hasHandlers() {
        // True when at least one of the two handlers is set.
        return (this.typeHandler == null && this.valueHandler == null) ? false : true;
    }

    @Override
    public final void serialize(JsonGenerator jsonGenerator, SerializerContext serializerContext) {
        jsonGenerator.writeString(buildCanonicalName());
    }

    public final boolean isRawClass(Class clazz) {
        return this.rawClass == clazz;
    }

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public final void serializeWithType(JsonGenerator jsonGenerator, SerializerContext serializerContext, TypeSerializer typeSerializer) {
        WritableTypeId writableTypeId = new WritableTypeId(JsonToken.VALUE_STRING, this);
        // The prefix, the plain string body and the suffix must be written in this order, so that
        // the type id wraps the canonical name.
        typeSerializer.writeTypePrefix(jsonGenerator, writableTypeId);
        serialize(jsonGenerator, serializerContext);
        typeSerializer.writeTypeSuffix(jsonGenerator, writableTypeId);
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(this.rawClass.getModifiers());
    }

    public boolean isConcrete() {
        Class cls = this.rawClass;
        // 1536 is Modifier.INTERFACE | Modifier.ABSTRACT (0x200 | 0x400). A class with neither bit
        // set is concrete. A class with either bit set still counts as concrete when it is
        // primitive.
        if ((cls.getModifiers() & 1536) == 0) {
            return true;
        }
        return cls.isPrimitive();
    }

    public abstract boolean isReferenceType();

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public final boolean isJavaLangObject() {
        return this.rawClass == Object.class;
    }

    /**
     * The raw class must be clazz or assignable to it. For example, a type on ArrayList passes for
     * List.class.
     */
    public final boolean isTypeOrSubTypeOf(Class clazz) {
        Class cls = this.rawClass;
        return cls == clazz || clazz.isAssignableFrom(cls);
    }

    /**
     * This is the opposite direction: clazz must be assignable to the raw class. A type on
     * ArrayList fails for List.class but passes for AbstractList.class.
     */
    public final boolean isTypeOrSuperTypeOf(Class clazz) {
        Class cls = this.rawClass;
        return cls == clazz || cls.isAssignableFrom(clazz);
    }

    public abstract JavaType withClass(Class clazz, TypeBindingsImpl typeBindingsImpl, JavaType javaType, JavaType[] javaTypeArr);

    public final String toCanonical() {
        return buildCanonicalName();
    }

    public abstract JavaType withContentType(JavaType javaType);

    public abstract JavaType withContentValueHandler(Object obj);

    public abstract JavaType withTypeBindings(TypeBindings typeBindingsImpl);

    /**
     * Copies handlers from the other type by reference comparison. The type handler is applied
     * first, and the value handler is then applied to that result. When both references already
     * match, this itself is returned.
     */
    public JavaType withHandlersFrom(JavaType javaType) {
        JavaType javaTypeWithTypeHandler;
        Object obj = javaType.typeHandler;
        if (obj != this.typeHandler) {
            javaTypeWithTypeHandler = withTypeHandler(obj);
        } else {
            javaTypeWithTypeHandler = this;
        }
        Object obj2 = javaType.valueHandler;
        return obj2 != this.valueHandler ? javaTypeWithTypeHandler.withValueHandler(obj2) : javaTypeWithTypeHandler;
    }

    public abstract JavaType withStaticTyping();

    public abstract JavaType withTypeHandler(Object obj);

    public abstract JavaType withValueHandler(Object obj);

    @Override
    public abstract String toString();
}

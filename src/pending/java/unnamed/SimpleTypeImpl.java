/*
 * A Kotlin simple type built from a constructor, type arguments, a nullability flag, a
 * member-scope delegate and a refiner function. Changes to nullability or attributes return
 * wrapping objects and leave this instance as it is. Refinement asks refinerFunction and falls
 * back to this when it gets no answer.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SimpleTypeImpl extends SimpleType {
    public final TypeConstructor constructor;
    public final List arguments;
    public final boolean nullable;
    public final TypeDelegate delegate;
    public final Function1 refinerFunction;

    public SimpleTypeImpl(TypeConstructor constructor, List arguments, boolean nullable, TypeDelegate delegate, Function1 refinerFunction) {
        super();
        // A null constructor, argument list or delegate fails here with NullPointerException,
        // before any field is set.
        constructor.getClass();
        arguments.getClass();
        delegate.getClass();
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.delegate = delegate;
        this.refinerFunction = refinerFunction;
        // Error-scope delegates are rejected unless they are also ExpectedErrorType, and the
        // message includes both the delegate and the constructor.
        if (delegate instanceof ErrorScope && !(delegate instanceof ExpectedErrorType)) {
            throw new IllegalStateException("SimpleTypeImpl should not be created for error type: " + delegate + "\n" + constructor);
        }
    }

    @Override
    public final List getArguments() {
        return arguments;
    }

    @Override
    public final TypeAttributes getAttributes() {
        TypeAttributes.Companion.getClass();
        // Attributes are always the shared empty set.
        return TypeAttributes.EMPTY;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public final KotlinType refineType(KotlinTypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // A null result from refinerFunction means nothing changed, so the current type is
        // returned.
        SimpleType refined = (SimpleType) refinerFunction.invoke(kotlinTypeRefiner);
        if (refined == null) {
            return this;
        }
        return refined;
    }

    @Override
    public final FlexibleWrapper refineInner(KotlinTypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // Uses the same refiner logic as refineType, returned as a FlexibleWrapper.
        SimpleType refined = (SimpleType) refinerFunction.invoke(kotlinTypeRefiner);
        if (refined == null) {
            return this;
        }
        return refined;
    }

    @Override
    public final SimpleType withNullability(boolean nullable) {
        // An unchanged flag returns this. Otherwise the type is wrapped in a NullableType whose
        // second argument is 1 for nullable and 0 for not-null.
        if (nullable == this.nullable) {
            return this;
        }
        if (nullable) {
            return new NullableType(this, 1);
        }
        return new NullableType(this, 0);
    }

    @Override
    public final SimpleType withAttributes(TypeAttributes attributes) {
        attributes.getClass();
        // Empty attributes keep this, matching getAttributes; any other set wraps this in an
        // AttributedType.
        if (attributes.isEmpty()) {
            return this;
        }
        return new AttributedType(this, attributes);
    }

    @Override
    public final TypeDelegate getDelegate() {
        return delegate;
    }
}

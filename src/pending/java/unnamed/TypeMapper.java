/*
 * A function object used while building type descriptors for the collection kinds, with kind
 * picking one of two jobs. Kind 0 copies owner's type parameters into the given scope. Each copy
 * is covariant for the read-only kinds, invariant otherwise, and bounded only by ANY. Kind 1
 * builds supertypes: owner and, for the mutable kinds, a base descriptor resolved by reflection,
 * each applied to the scope's type parameters as invariant arguments. Constructor argument order
 * alone decides the kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class TypeMapper
    implements Function1
{
    /**
     * 0 runs the type-parameter copy and 1 runs the default branch's supertype build.
     */
    public final int kind;
    public final TypeKey owner;
    public final Kind variance;
    @Override
    public final Object invoke(Object arg0) {
        switch(kind) {
            default:
                {
                    EmptyItems empty = EmptyItems.INSTANCE;
                    Kind var5 = variance;
                    TypeScope scope = (TypeScope) arg0;
                    TypeKey mutableClassTypeInit;

                    // Each mutable kind resolves its base descriptor with a star projection, and a
                    // null descriptor throws ReflectionError naming the class. Any other variance
                    // leaves the base null, so only owner is used.
                    if (KotlinChecks.areEqual(var5, CollectionKinds.MUTABLE_ITERABLE)) {
                        TypeRef ofIterable = ReflectionSupport.typeOf(Iterable.class, Projection.STAR);
                        ClassFactory factory = ReflectionSupport.factory;
                        mutableClassTypeInit = ((ClassifierImpl) factory.classifierOf(ofIterable)).getDescriptor();
                        if (mutableClassTypeInit == null) {
                            throw new ReflectionError(ExceptionLogger.buildMessage(factory, Iterable.class, new StringBuilder("No mutable collection class found: ")));
                        }
                    } else if (KotlinChecks.areEqual(var5, CollectionKinds.MUTABLE_COLLECTION)) {
                        TypeRef ofIterable = ReflectionSupport.typeOf(Collection.class, Projection.STAR);
                        ClassFactory factory = ReflectionSupport.factory;
                        mutableClassTypeInit = ((ClassifierImpl) factory.classifierOf(ofIterable)).getDescriptor();
                        if (mutableClassTypeInit == null) {
                            throw new ReflectionError(ExceptionLogger.buildMessage(factory, Collection.class, new StringBuilder("No mutable collection class found: ")));
                        }
                    } else if (KotlinChecks.areEqual(var5, CollectionKinds.MUTABLE_LIST)) {
                        TypeRef ofIterable = ReflectionSupport.typeOf(Collection.class, Projection.STAR);
                        ClassFactory factory = ReflectionSupport.factory;
                        mutableClassTypeInit = ((ClassifierImpl) factory.classifierOf(ofIterable)).getDescriptor();
                        if (mutableClassTypeInit == null) {
                            throw new ReflectionError(ExceptionLogger.buildMessage(factory, Collection.class, new StringBuilder("No mutable collection class found: ")));
                        }
                    } else if (KotlinChecks.areEqual(var5, CollectionKinds.MUTABLE_ITERATOR)) {
                        TypeRef ofIterable = ReflectionSupport.typeOf(Iterator.class, Projection.STAR);
                        ClassFactory factory = ReflectionSupport.factory;
                        mutableClassTypeInit = ((ClassifierImpl) factory.classifierOf(ofIterable)).getDescriptor();
                        if (mutableClassTypeInit == null) {
                            throw new ReflectionError(ExceptionLogger.buildMessage(factory, Iterator.class, new StringBuilder("No mutable collection class found: ")));
                        }
                    } else {
                        mutableClassTypeInit = null;
                    }

                    Iterable contextParameters = scope.typeParameters;
                    ArrayList arguments = new ArrayList<>(CollectionUtils.sizeOrDefault(contextParameters, 10));
                    // Each scope parameter becomes one invariant argument, in declaration order; a
                    // scope without parameters gives an empty argument list.
                    for (TypeParam contextParameter : (Iterable<TypeParam>) contextParameters) {
                        Projection star = Projection.STAR;
                        arguments.add(TypeProjections.invariant(TypeFactory.createType(contextParameter, empty, false, empty, null)));
                    }
                    // Owner and the mutable base pass through filterNotNull, so the result holds
                    // zero, one or two types. Each surviving descriptor gets the same argument
                    // list; for MUTABLE_ITERATOR with a non-null owner these are owner's type and
                    // the Iterator descriptor's type.
                    ArrayList initializedClass = ByteArraysKt.filterNotNull(new TypeKey[] { owner, mutableClassTypeInit });
                    ArrayList list2 = new ArrayList<>(CollectionUtils.sizeOrDefault(initializedClass, 10));
                    for (TypeKey classDescriptor : (ArrayList<TypeKey>) initializedClass) {
                        list2.add(TypeFactory.createType(classDescriptor, arguments, false, empty, null));
                    }
                    return list2;
                }
            case 0:
                {
                    TypeScope localTypeStack = (TypeScope) arg0;
                    Iterable typeParameters = this.owner.getTypeParameters();
                    ArrayList parameterList = new ArrayList<>(CollectionUtils.sizeOrDefault(typeParameters, 10));

                    for (TypeParam parameter : (Iterable<TypeParam>) typeParameters) {
                        // Read-only kinds make their type parameters covariant
                        TypeParam newParameter = new TypeParam(localTypeStack, parameter.name,
                                !KotlinChecks.areEqual(variance, CollectionKinds.READ_ONLY_COLLECTION) && !KotlinChecks.areEqual(variance, CollectionKinds.READ_ONLY_LIST) ? Variance.INVARIANT : Variance.OUT);
                        // Whatever bounds the original parameter had, each copy gets ANY as its
                        // single upper bound.
                        newParameter.upperBounds = Lists.listOf(CommonTypes.ANY);

                        parameterList.add(newParameter);
                    }

                    return parameterList;
                }
        }
    }

    /**
     * The (owner, variance) order selects kind 0, the parameter copy.
     */
    public TypeMapper(TypeKey owner, Kind variance) {
        this.kind = 0;
        this.owner = owner;
        this.variance = variance;
    }

    /**
     * The (variance, owner) order selects kind 1, the supertype build.
     */
    public TypeMapper(Kind variance, TypeKey owner) {
        this.kind = 1;
        this.variance = variance;
        this.owner = owner;
    }
}

/*
 * Lazily computed value whose invoke picks one of eight actions by kind and casts source to the
 * type that action needs. Kind 0 finds the class that owns a type-parameter container, resolving
 * deserialized members through their container's Java class, and turns the descriptor into a
 * ClassContainer with a ConstructorVisitor. The other kinds read a supplier or lazy list, copy or
 * substitute types, or build an erased-bound error type.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingFunction0 implements Function0 {
    /**
     * Values 0 to 6 select their own case; any other value reads source as a LazyListHolder.
     */
    public final int kind;
    public final Object source;

    public DispatchingFunction0(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                pd4 containingClass;
                DeclarationDescriptor descriptor = ((DeclarationHolder) source).getDescriptor();
                if (descriptor instanceof ClassHandle) {
                    return LazyFactory.classDescriptorOf((ClassHandle) descriptor);
                }
                // Anything that is neither a ClassHandle nor a TypeConstructorBuilder is reported
                // through Assertions.fail, and null is returned if that call returns; the later
                // failure branches follow the same pattern.
                if (!(descriptor instanceof TypeConstructorBuilder)) {
                    Assertions.fail(descriptor, "Unknown type parameter container: ");
                    return null;
                }
                DeclarationDescriptor containing = ((TypeConstructorBuilder) descriptor).getDescriptor();
                if (containing instanceof ClassHandle) {
                    containingClass = LazyFactory.classDescriptorOf((ClassHandle) containing);
                }
                else {
                    // A non-class owner is accepted only from a DeserializedCallable whose
                    // container is an ac4 with a classRequest holding a non-null javaClass; each
                    // missing link ends in its own failure message.
                    DeserializedCallable deserialized = descriptor instanceof DeserializedCallable ? (DeserializedCallable) descriptor : null;
                    if (deserialized == null) {
                        Assertions.fail(descriptor, "Non-class callable descriptor must be deserialized: ");
                        return null;
                    }
                    MemberContainer container = deserialized.getContainer();
                    ac4 deserializedContainer = container instanceof ac4
                        ? (ac4) container
                        : null;
                    ClassRequest request = null;
                    ClassRequest resolved = deserializedContainer != null ? deserializedContainer.classRequest : null;
                    if (resolved != null) {
                        request = resolved;
                    }
                    if (request == null) {
                        Assertions.fail(deserialized, "Container of deserialized member is not resolved: ");
                        return null;
                    }
                    Class jClass = request.javaClass;
                    if (jClass == null) {
                        Assertions.fail(deserialized, "Container of deserialized member is not resolved: ");
                        return null;
                    }
                    containingClass = (pd4) ClassReflection.INSTANCE.lookup(jClass);
                }

                // The visitor carries the resolved owner, and whatever the descriptor's accept
                // returns is cast to ClassContainer.
                Object transformed = descriptor.accept(new ConstructorVisitor(containingClass), Unit.INSTANCE);
                return (ClassContainer) transformed;
            }
            case 1: {
                Function0 supplier = ((LazyHolder) source).supplier;
                // A missing supplier gives null rather than an empty list.
                return supplier != null ? (List) supplier.invoke() : null;
            }
            case 2:
                return (TypeDelegate) ((TypeDelegateFactory) source).function.invoke(hk4.a);
            case 3:
                return CollectIn.collectParameters((DeclarationHolder) ((DeclarationWrapper) source).declaration);
            case 4: {
                px8 type = ((TypeCopy) source).type;
                return new TypeCopy(type);
            }
            case 5: {
                r98 substitution = (r98) source;
                return substitution.substitute(f00.g(substitution.typeArguments, null, 3));
            }
            case 6: {
                String[] args = new String[1];
                ErasureTarget target = (ErasureTarget) source;
                ErrorKind kind = ErrorKind.CANNOT_COMPUTE_ERASED_BOUND;
                args[0] = target.toString();
                // The error type gets a single argument, the target's toString.
                return ErrorTypes.create(kind, args);
            }
            default:
                return (List) ((LazyListHolder) source).lazy.getValue();
        }
    }
}

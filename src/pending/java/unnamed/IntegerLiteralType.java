/*
 * Type constructor for an integer literal whose candidate types are held in a set. Supertypes are
 * computed only once, lazily and under synchronization, by a SupertypesFunction that is given this
 * instance. The type is non-denotable and has no type parameters and no descriptor. It renders as
 * its member types joined by commas inside IntegerLiteralType[...].
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class IntegerLiteralType implements TypeConstructor {
    public final Set types;
    public final SynchronizedLazy supertypes;

    public IntegerLiteralType(final Set types) {
        final BuiltIns defaultBuiltIns = BuiltIns.DEFAULT;
        // this is passed to scope setup while supertypes and types are still null, because both
        // fields are assigned only after this call.
        ScopeUtils.initialize(ErrorUtils.createErrorScope(ScopeKinds.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"), defaultBuiltIns, this, EmptyList.INSTANCE, false);
        SupertypesFunction computeSupertypes = new SupertypesFunction(this);
        this.supertypes = new SynchronizedLazy(computeSupertypes);
        this.types = types;
    }

    @Override
    public Collection getSupertypes() {
        return (List)this.supertypes.getValue();
    }

    @Override
    public TypeParameterOwner getDeclaration() {
        throw null;
    }

    @Override
    public List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public ClassDescriptor getDeclarationDescriptor() {
        return null;
    }

    @Override
    public boolean isDenotable() {
        return false;
    }

    @Override
    public String toString() {
        return "IntegerLiteralType".concat("[" + CollectionUtils.joinToString((Iterable)this.types, ",", null, null, TypeRenderers.RENDERER, 30) + "]");
    }
}

/*
 * Declares the contract for a class-like declaration descriptor. Subclasses provide its member
 * scopes under a substitution, with a type refiner, statically, for inner declarations, or
 * unsubstituted, along with its type and declared parameters, kind, modality, visibility,
 * representation, overridden descriptors and the inline, const, external, suspend and var flags.
 * The one concrete method forwards getOriginalClassifier to getOriginalDescriptor, so a subclass
 * answers both through a single override that returns a ClassHandle.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class ClassHandle implements DeclContainer, ParameterizedDecl {
    @Override
    public abstract DeclType getDefaultType();

    public abstract DeclNode getPrimaryDeclaration();

    public abstract DeclScope getScope(SubstitutionSpec substitution);

    @Override
    public abstract List getDeclaredParameters();

    @Override
    public abstract DeclSource getSourceElement();

    public abstract DeclScope getRefinedScope(SubstitutionSpec substitution, TypeRefiner refiner);

    @Override
    public abstract ClassHandle getOriginalDescriptor();

    // Exposes the original through the classifier type.
    @Override
    public ClassifierDecl getOriginalClassifier() {
        return getOriginalDescriptor();
    }

    public abstract DeclScope getStaticScope();

    @Override
    public abstract DeclVisibility getVisibility();

    public abstract ClassRepresentation getRepresentation();

    public abstract DeclScope getUnsubstitutedScope();

    public abstract boolean isInline();

    public abstract DeclScope getInnerScope();

    public abstract DeclScope getRefinedUnsubstitutedScope(TypeRefiner refiner);

    public abstract DeclKind getKind();

    public abstract Collection getOverriddenDescriptors();

    public abstract DeclModality getModality();

    public abstract boolean isConst();

    public abstract boolean isExternal();

    public abstract List getTypeParameters();

    public abstract boolean isSuspend();

    public abstract boolean isVar();
}

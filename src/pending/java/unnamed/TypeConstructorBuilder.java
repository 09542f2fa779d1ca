/*
 * Describes a member descriptor that reports its kind, original and overridden descriptors, and
 * can be copied with a new owner, modality, visibility and kind.
 */
package unnamed;

import java.util.Collection;

public interface TypeConstructorBuilder extends CallableMember, MemberDescriptor {
    MemberKind getKind();

    @Override
    Collection getOverridden();

    TypeConstructorBuilder getOriginal();

    TypeConstructorBuilder copy(ClassDescr newOwner, ModalityKind newModality, VisibilityKind newVisibility, MemberKind newKind);

    void setOverridden(Collection descriptors);
}

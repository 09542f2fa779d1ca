/*
 * Two member kinds that filter descriptors: DECLARED accepts descriptors whose kind is real, and
 * INHERITED accepts the rest.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum MemberKind {
    DECLARED, INHERITED;

    private static final ExtendedList $ENTRIES = EnumEntryLists.of(values());

    public final boolean accept(@NotNull TypeConstructorBuilder memberDescriptor) {
        // getClass acts as a null check on the descriptor.
        memberDescriptor.getClass();
        return memberDescriptor.kind().isReal() == (this == DECLARED);
    }
}

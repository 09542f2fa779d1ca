/*
 * Three nullability qualifiers, with their entries list cached once.
 */
package unnamed;

public enum NullabilityQualifier {

    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;

    private static final ExtendedList $ENTRIES = EnumEntriesKt.enumEntries(values());
}

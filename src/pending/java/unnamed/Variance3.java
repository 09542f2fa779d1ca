package unnamed;

/**
 * Three variance kinds, with their entries list built once from values().
 */
public enum Variance3 {
    INVARIANT,
    IN,
    OUT;

    private static final ExtendedList ENTRIES = EnumEntriesSupport.entriesOf(values());
}

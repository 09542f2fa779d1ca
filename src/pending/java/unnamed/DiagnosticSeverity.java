/*
 * Three severity levels, with a cached entries list built from values().
 */
package unnamed;

public enum DiagnosticSeverity {
    WARNING,
    ERROR,
    HIDDEN;

    private static final ExtendedList $ENTRIES = EnumEntryFactory.entriesOf(values());
}

/*
 * Lists thirteen stored value kinds, scalar and container, and exposes them through an entries
 * list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum BsonType {
    INT,
    BOOL,
    STRING,
    BINARY,
    TIMESTAMP,
    FLOAT,
    DOUBLE,
    DECIMAL128,
    OBJECT_ID,
    UUID,
    OBJECT,
    LIST,
    DICTIONARY;

    private static final ExtendedList $ENTRIES = EnumEntryFactory.entriesOf(values());

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}

package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PolymorphicTypeMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    static {
        PolymorphicTypeMode[] modes = values();
        $ENTRIES = EnumEntryFactory.entriesOf(modes);
    }

    private static final ExtendedList $ENTRIES;
}

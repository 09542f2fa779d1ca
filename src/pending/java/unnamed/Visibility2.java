/*
 * Enumerates declaration visibilities, pairing each constant with a flag field built from the
 * VISIBILITY flag and a type code from 0 to 5. A cached list of entries is exposed through
 * getEntries.
 */
package unnamed;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public enum Visibility2 {
    INTERNAL(0), PRIVATE(1), PROTECTED(2), PUBLIC(3), PRIVATE_TO_THIS(4), LOCAL(5);

    private static final ExtendedList $ENTRIES;

    @NotNull
    private final FlagField flag;

    static {
        // The list is built once at class initialization from values(), so getEntries returns the
        // same list on every call.
        $ENTRIES = EnumEntryLists.create(values());
    }

    private Visibility2(int type) {
        // requireNonNull makes enum initialization fail if the VISIBILITY flag is null.
        this.flag = new FlagField(Objects.requireNonNull(KotlinFlags.VISIBILITY), type);
    }

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final FlagField getFlag$kotlin_metadata() {
        return this.flag;
    }
}

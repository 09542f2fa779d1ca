/*
 * Four class modalities, each holding a yy2 built from KotlinFlags.MODALITY and its own number, 0
 * to 3, returned by getFlag$kotlin_metadata. getEntries returns an ExtendedList built once from
 * values().
 */
package unnamed;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public enum ClassModality {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    private static final ExtendedList $ENTRIES = mt3.s(values());
    @NotNull
    private final yy2 flag;

    ClassModality(int n2) {
        this.flag = new yy2(Objects.requireNonNull(KotlinFlags.MODALITY), n2);
    }

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final yy2 getFlag$kotlin_metadata() {
        return this.flag;
    }
}

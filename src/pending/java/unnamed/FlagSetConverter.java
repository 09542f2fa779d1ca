/*
 * Turns a bit mask into the set of BitFlag constants whose value shares at least one bit with the
 * mask; 0 yields an empty set.
 */
package unnamed;

import java.util.EnumSet;

public final class FlagSetConverter {

    public static EnumSet<BitFlag> toEnumSet(long value) {
        EnumSet<BitFlag> flags = EnumSet.noneOf(BitFlag.class);
        for (BitFlag flag : BitFlag.ALL) {
            if ((flag.getValue() & value) != 0) {
                flags.add(flag);
            }
        }
        return flags;
    }
}

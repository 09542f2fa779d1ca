/*
 * Describes one printf-style conversion, a format character plus flags, and hands each value to a
 * ParameterVisitor together with both. The static SPECS table is built at class load: for every
 * FormatChar it holds an array of ten specs that differ only in the index 0 to 9 given as the
 * first constructor argument, all with default flags. The map is wrapped read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatCharSpec extends FormatParameter {

    /**
     * Maps each FormatChar to a FormatCharSpec[10], where index i holds the spec built with i as
     * its first constructor argument.
     */
    public static final Map SPECS;

    static {
        EnumMap formatCharSpecs = new EnumMap(FormatChar.class);

        for (FormatChar formatChar : FormatChar.values()) {
            FormatCharSpec[] formatCharSpecGroup = new FormatCharSpec[10];

            for(int richness = 0; richness < formatCharSpecGroup.length; ++richness) {
                FormatFlags formatCharSpecRichness = FormatFlags.DEFAULT;
                formatCharSpecGroup[richness] = new FormatCharSpec(richness, formatChar, formatCharSpecRichness);
            }

            formatCharSpecs.put(formatChar, formatCharSpecGroup);
        }

        SPECS = Collections.unmodifiableMap(formatCharSpecs);
    }

    public final FormatChar formatChar;

    public FormatCharSpec(
        int hashCode, FormatChar formatChar, FormatFlags richness) {
            super(richness, hashCode);

        NullChecks.checkNotNull(formatChar, "format char");
        this.formatChar = formatChar;

        // Only non-default flags reach this branch, which assembles "%", the flags and the
        // character. Every SPECS entry uses FormatFlags.DEFAULT and takes the else branch.
        if (!richness.isDefault()) {
            int asciiCharCode = formatChar.getChar();

            if (richness.shouldUpperCase()) {
                int lowercaseCharCode = asciiCharCode;
                // For example, 'x' (0x78) becomes 'X' (0x58).
                asciiCharCode = lowercaseCharCode & 0xffdf; // clears the ASCII lower-case bit
            }

            StringBuilder stringbuilder = new StringBuilder("%");
            richness.appendTo(stringbuilder);
            stringbuilder.append((char) asciiCharCode);
        } else {
            formatChar.getDefaultFormat();
        }
    }

    @Override
    public final void accept(ParameterVisitor formatter, Object number) {
        // options is read back as FormatFlags for the visitor.
        FormatFlags richness = (FormatFlags) this.options;
        formatter.visit(number, formatChar, richness);
    }
}

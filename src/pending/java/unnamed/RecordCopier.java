/*
 * Builds a changed copy of a style record from optional replacement values, field by field, and
 * avoids allocating when every supplied value already matches. The static fields expose a zero
 * flag and the unspecified packed size as defaults for callers.
 */
package unnamed;

public abstract class RecordCopier {
    public static final int defaultFlag;
    public static final long defaultMask;

    static {
        defaultFlag = 0;
        SizeType[] types = PackedSizes.TYPES;
        defaultMask = PackedSizes.UNSPECIFIED;
    }

    // Zero or null arguments keep the record's own value; a size with a clear upper byte counts as unset.
    // Returns the record itself when nothing would change.
    public static final StyleRecord copyWith(StyleRecord record, int primaryMode, int secondaryMode, long packedSize, IndentSpec indent, StyleExtras extras, LayoutStyle layoutStyle, int breakMode, int wrapMode, MotionSpec motion) {
        if(primaryMode == 0 || primaryMode == record.primaryMode) {
            SizeType[] types = PackedSizes.TYPES;
            // Fast path: each supplied value must equal the record's, compared with equals or
            // PackedSizes.equal; a single mismatch falls through to building a new record.
            if(((packedSize & 0xFF00000000L) == 0L || PackedSizes.equal(packedSize, record.packedSize))
                    && (indent == null || indent.equals(record.indent))
                    && (secondaryMode == 0 || secondaryMode == record.secondaryMode)
                    && (extras == null || extras.equals(record.extras))
                    && (layoutStyle == null || layoutStyle.equals(record.layoutStyle))
                    && (breakMode == 0 || breakMode == record.breakMode)
                    && (wrapMode == 0 || wrapMode == record.wrapMode)
                    && (motion == null || motion.equals(record.motion))) {
                return record;
            }
        }

        SizeType[] types = PackedSizes.TYPES;
        // The mask tests bits 32 to 39, so 0x100000010 replaces the size because bit 32 is set,
        // while 0x10 keeps the record's size.
        long mergedSize = (packedSize & 0xFF00000000L) == 0L ? record.packedSize : packedSize;
        IndentSpec mergedIndent = indent == null ? record.indent : indent;
        int mergedPrimary = primaryMode == 0 ? record.primaryMode : primaryMode;
        int mergedSecondary = secondaryMode == 0 ? record.secondaryMode : secondaryMode;
        StyleExtras currentExtras = record.extras;
        // Has the same outcome as the other merges: a null argument keeps the record's extras, and
        // otherwise the argument is used.
        StyleExtras mergedExtras = currentExtras != null && extras == null ? currentExtras : extras;
        LayoutStyle mergedLayout = layoutStyle == null ? record.layoutStyle : layoutStyle;
        int mergedBreak = breakMode == 0 ? record.breakMode : breakMode;
        int mergedWrap = wrapMode == 0 ? record.wrapMode : wrapMode;
        MotionSpec mergedMotion = motion == null ? record.motion : motion;
        return new StyleRecord(mergedPrimary, mergedSecondary, mergedSize, mergedIndent, mergedExtras, mergedLayout, mergedBreak, mergedWrap, mergedMotion);
    }
}

/*
 * Holds the placement of one paragraph within a larger text: its character range, its line range
 * and its vertical top and bottom. Helpers shift rectangles by top and convert character ranges
 * from the paragraph's local indices to global ones by adding startIndex. equals, hashCode and
 * toString cover all seven fields.
 */
package unnamed;

public final class ParagraphInfo {

    public final Paragraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;

    public final RectValue applyNegatedTopOffset(RectValue insets) {
        long translateLong = 0L;
        // The long packs two float bit patterns, -top in the low 32 bits and 0 in the high 32.
        // Masking with 0xFFFFFFFFL stops a negative int's sign extension from filling the high
        // word.
        translateLong |= (long) Float.floatToRawIntBits(-this.top) & 0xFFFFFFFFL;
        translateLong |= (long) Float.floatToRawIntBits(0.0F) << 32;
        return insets.translate(translateLong);
    }

    /**
     * Same packing as applyNegatedTopOffset but with +top, giving the reverse shift.
     */
    public final RectValue applyTopOffset(RectValue insets) {
        long translateLong = 0L;
        translateLong |= (long) Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
        translateLong |= (long) Float.floatToRawIntBits(0.0F) << 32;
        return insets.translate(translateLong);
    }

    /**
     * Returns the index relative to startIndex after passing it, with startIndex and endIndex, to
     * StopLogicExecutionTask.clamp.
     */
    public final int toLocalLine(int index) {
        return StopLogicExecutionTask.clamp(index, this.startIndex, this.endIndex) - this.startIndex;
    }

    /**
     * range carries a start in its high 32 bits and an end in its low 32, and startIndex is added
     * to both: (3, 7) with startIndex 100 becomes (103, 107). With keepSentinel, a range matching
     * TextRange.SENTINEL is returned as it is rather than shifted.
     */
    public final long mapOffset(long range, boolean keepSentinel) {
        if (keepSentinel) {
            long sentinel = TextRange.SENTINEL;
            if (TextRange.equalsSentinel(range, sentinel)) {
                return sentinel;
            }
        }

        int startIndex = this.startIndex;
        return ViewUtils.packRange((int) (range >> 32) + startIndex, (int) (range & 0xFFFFFFFFL) + startIndex);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo info = (ParagraphInfo) obj;
        // paragraph is compared by reference and the floats with Float.compare, so NaN equals NaN
        // while 0.0 and -0.0 differ.
        if (paragraph != info.paragraph) {
            return false;
        }
        if (startIndex != info.startIndex || endIndex != info.endIndex || startLineIndex != info.startLineIndex || endLineIndex != info.endLineIndex) {
            return false;
        }
        return Float.compare(top, info.top) == 0 && Float.compare(bottom, info.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = paragraph.hashCode() * 31;
        hash = LogFormatter.mix(startIndex, hash, 31);
        hash = LogFormatter.mix(endIndex, hash, 31);
        hash = LogFormatter.mix(startLineIndex, hash, 31);
        hash = LogFormatter.mix(endLineIndex, hash, 31);
        hash = LogFormatter.mixFloat(top, hash, 31);
        return Float.hashCode(bottom) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ParagraphInfo(paragraph=");
        builder.append(paragraph);
        builder.append(", startIndex=");
        builder.append(startIndex);
        builder.append(", endIndex=");
        builder.append(endIndex);
        builder.append(", startLineIndex=");
        builder.append(startLineIndex);
        builder.append(", endLineIndex=");
        builder.append(endLineIndex);
        builder.append(", top=");
        builder.append(top);
        builder.append(", bottom=");
        return LogFormatter.appendClosing(builder, bottom, ')');
    }

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

}

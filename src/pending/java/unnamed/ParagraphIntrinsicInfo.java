/*
 * Pairs a paragraph's measures with its start and end indexes, with value-style equals, hashCode
 * and toString.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
    public final int endIndex;
    public final ParagraphMeasures intrinsics;
    public final int startIndex;

    public ParagraphIntrinsicInfo(ParagraphMeasures intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParagraphIntrinsicInfo) {
            ParagraphIntrinsicInfo paragraphIntrinsicInfo = (ParagraphIntrinsicInfo) obj;
            // intrinsics is compared by reference, so two infos holding equal but distinct measure
            // objects are unequal; hashCode stays consistent because the same object yields the
            // same hash.
            return this.intrinsics == paragraphIntrinsicInfo.intrinsics && this.startIndex == paragraphIntrinsicInfo.startIndex && this.endIndex == paragraphIntrinsicInfo.endIndex;

        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null intrinsics throws NullPointerException here.
        return Integer.hashCode(this.endIndex) + LogFormatter.mixHash(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    public String toString() {
        return "ParagraphIntrinsicInfo(intrinsics=" + this.intrinsics + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ')';
    }
}

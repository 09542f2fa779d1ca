/*
 * A value pairing an original SnapshotData with a substitution, a flag for which is shown, and an
 * optional TextLayoutCache. equals, hashCode and toString all cover the same four fields. Only
 * original is final; changing the other three after construction changes equality and hash, so an
 * instance should not be changed while it sits in a hash-based collection.
 */
package unnamed;

import java.util.Objects;

public final class TextSubstitutionValue {
    public SnapshotData substitution;
    public boolean isShowingSubstitution;
    public TextLayoutCache layoutCache;
    public final SnapshotData original;

    /**
     * Starts with the flag false and no layout cache.
     */
    public TextSubstitutionValue(SnapshotData snapshotData1, SnapshotData snapshotData2) {
        original = snapshotData1;
        substitution = snapshotData2;
        isShowingSubstitution = false;
        layoutCache = null;
    }

    /**
     * Fields are compared in the order original, substitution, flag, then cache, and the method
     * returns false at the first difference.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue substitutionValue = (TextSubstitutionValue) other;
        if (!Objects.equals(original, substitutionValue.original)) {
            return false;
        }
        if (!Objects.equals(substitution, substitutionValue.substitution)) {
            return false;
        }
        if (isShowingSubstitution != substitutionValue.isShowingSubstitution) {
            return false;
        }
        if (!Objects.equals(layoutCache, substitutionValue.layoutCache)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // original and substitution must be non-null here, since their hashCode is called
        // directly; only layoutCache may be null, and it then adds 0.
        int hash = original.hashCode() * 31;
        int hash2 = ObjectHelpers.mixBoolean((substitution.hashCode() + hash) * 31, 31, isShowingSubstitution);
        TextLayoutCache layoutCache2 = layoutCache;
        int rhash = 0;
        if (layoutCache2 != null) {
            rhash = layoutCache2.hashCode();
        }
        return hash2 + rhash;
    }

    /**
     * Produces text such as "TextSubstitutionValue(original=..., substitution=...,
     * isShowingSubstitution=false, layoutCache=null)".
     */
    public final String toString() {
        SnapshotData snapshotData1 = original;
        SnapshotData snapshotData2 = substitution;
        boolean bool = isShowingSubstitution;
        TextLayoutCache layoutCache2 = layoutCache;
        StringBuilder sb = new StringBuilder();
        sb.append("TextSubstitutionValue(original=");
        sb.append(snapshotData1);
        sb.append(", substitution=");
        sb.append(snapshotData2);
        sb.append(", isShowingSubstitution=");
        sb.append(bool);
        sb.append(", layoutCache=");
        sb.append(layoutCache2);
        sb.append(")");
        return sb.toString();
    }
}

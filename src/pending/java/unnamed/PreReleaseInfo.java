/*
 * An immutable value holding a visibility flag and a feature list, which the constructor always
 * sets to gk2.a. Equality, hashing and the string form all cover both fields.
 */
package unnamed;

import java.util.List;

public final class PreReleaseInfo {
    public final boolean isInvisible;
    public final List poisoningFeatures;

    public PreReleaseInfo(boolean isInvisible) {
        this.isInvisible = isInvisible;
        this.poisoningFeatures = gk2.a;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PreReleaseInfo) && this.isInvisible == ((PreReleaseInfo) other).isInvisible && this.poisoningFeatures.equals(((PreReleaseInfo) other).poisoningFeatures);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag's hash is weighted by 31 before the list hash is added. For example, with
        // isInvisible true, 31 × 1231 = 38161 plus the list's hash.
        return this.poisoningFeatures.hashCode() + (Boolean.hashCode(this.isInvisible) * 31);
    }

    @Override
    public final String toString() {
        return "PreReleaseInfo(isInvisible=" + this.isInvisible + ", poisoningFeatures=" + this.poisoningFeatures + ")";
    }
}

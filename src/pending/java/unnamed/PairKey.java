/*
 * A value key that pairs a KeyType with a boolean flag. Two keys are equal only when both parts
 * match, and hashCode mixes both parts so equal keys hash alike.
 */
package unnamed;

public final class PairKey {
    public final KeyType key;
    public final boolean native_id;

    public PairKey(KeyType key, boolean z) {
        this.key = key;
        this.native_id = z;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PairKey) {
            PairKey pairKey = (PairKey) obj;
            if (pairKey.key.equals(this.key) && pairKey.native_id == this.native_id) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The key's hash is XORed with 1000003, multiplied by 1000003, and then XORed with the
        // flag's hash.
        return Boolean.hashCode(this.native_id) ^ ((this.key.hashCode() ^ 1000003) * 1000003);
    }
}

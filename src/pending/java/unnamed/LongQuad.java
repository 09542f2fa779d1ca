/*
 * Value holder for four longs. Equality compares each component through q81.c, and the hash folds
 * the four components together using the multiplier 31.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongQuad)) return false;
        LongQuad r = (LongQuad) o;

        long otherFirst = r.first;
        // Components are compared in order, first to fourth, and the first mismatch returns false.
        if (!q81.c(this.first, otherFirst)) {
            return false;
        }
        if (!q81.c(this.second, r.second)) {
            return false;
        }
        if (!q81.c(this.third, r.third)) {
            return false;
        } else {
            return q81.c(this.fourth, r.fourth);
        }
    }

    @Override
    public final int hashCode() {
        int flag = q81.l;
        // The hash starts as Long.hashCode(first) times 31, is folded through HashMix.mix with 31
        // and second, then with third, and Long.hashCode(fourth) is added last.
        int hash = HashMix.mix(HashMix.mix(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + hash;
    }
}

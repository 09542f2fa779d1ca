/*
 * Ordering by natural Comparable order, with kind 0 ascending and any other kind descending; the
 * two shared instances point to each other through reverse2.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
    public final int kind;

    public NaturalOrdering(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Ordering reverse2() {
        // reverse2 of NATURAL is REVERSE and of REVERSE is NATURAL, so reversing twice returns the
        // original instance.
        switch (kind) {
            case 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                Comparable comparable = (Comparable) left;
                Comparable comparable1 = (Comparable) right;
                // Both nulls are rejected up front with NullPointerException.
                comparable.getClass();
                comparable1.getClass();
                return comparable.compareTo(comparable1);
            }
            default: {
                Comparable comparable = (Comparable) left;
                Comparable comparable1 = (Comparable) right;
                comparable.getClass();
                // Operands are swapped, so compare(1, 2) returns 2.compareTo(1), a positive value;
                // identical references return 0 without calling compareTo.
                return comparable == comparable1 ? 0 : comparable1.compareTo(comparable);
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}

/*
 * Value type with no fields: all instances are equal to each other, hash like the int 0 and print
 * as value 0.
 */
package unnamed;

public final class CompositingStrategyAuto {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CompositingStrategyAuto;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        return "CompositingStrategy(value=0)";
    }
}

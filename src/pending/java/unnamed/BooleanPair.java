/*
 * Immutable holder for two boolean values, primary and secondary, fixed at construction.
 */
package unnamed;

public final class BooleanPair {
    public final boolean primary;
    public final boolean secondary;

    public BooleanPair(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

/*
 * Immutable pair of a FirstPart and a SecondPart, compared by identity because equals is not
 * overridden.
 */
package unnamed;

public final class PairHolder {
    public final FirstPart first;
    public final SecondPart second;
    
    public PairHolder(final FirstPart first, final SecondPart second) {
        this.first = first;
        this.second = second;
    }
}

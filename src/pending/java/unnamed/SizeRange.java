/*
 * Base type that holds a fixed min and max pair; subclasses define how they visit a VisitTarget.
 */
package unnamed;

public abstract class SizeRange {
    public final int min;
    public final int max;

    public SizeRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public abstract void visit(VisitTarget target);
}

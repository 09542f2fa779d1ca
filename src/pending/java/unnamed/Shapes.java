/*
 * Fixed set of three list item shapes, made by ListItemShapeFactory from 4, 4 and 0, and compared,
 * hashed and printed by all three values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Shapes {
    public final ListItemShape small = ListItemShapeFactory.create(4.0F);
    public final ListItemShape medium = ListItemShapeFactory.create(4.0F);
    public final ListItemShape large = ListItemShapeFactory.create(0.0F);
    
    public Shapes() {
    }
    
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            if (other instanceof Shapes) {
                final Shapes shapes = (Shapes)other;
                // Equality needs all three shapes to match, checked in declaration order and
                // stopping at the first mismatch.
                if (Intrinsics.areEqual(this.small, shapes.small) && Intrinsics.areEqual(this.medium, shapes.medium) && Intrinsics.areEqual(this.large, shapes.large)) {
                    return true;
                }
            }
    
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        // Combines as (small * 31 + medium) * 31 + large, over the same fields that equals
        // compares.
        int result = this.small.hashCode();
        result = result * 31 + this.medium.hashCode();
        result = result * 31 + this.large.hashCode();
        return result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "Shapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ")";
    }
}

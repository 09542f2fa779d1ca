/*
 * Value holder pairing an alpha with an AlphaAnimationSpec, with equality, hashing and text all
 * derived from both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Fade {
    public final float alpha;
    @NotNull
    public final AlphaAnimationSpec animationSpec;
    
    public Fade(final float alpha, @NotNull final AlphaAnimationSpec animationSpec) {
        super();
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }
    
    @Override
    public final boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Fade)) {
            return false;
        }
        else {
            final Fade fade = (Fade)o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            return Float.compare(this.alpha, fade.alpha) == 0 && Intrinsics.areEqual((Object)this.animationSpec, (Object)fade.animationSpec);
        }
    }
    
    @Override
    public final int hashCode() {
        // Spec hash plus 31 times the alpha hash, so instances that equals accepts hash alike.
        return this.animationSpec.hashCode() + Float.hashCode(this.alpha) * 31;
    }
    
    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}

/*
 * A type projection with OUT variance that wraps the type taken from a TypeParameterOwner. It
 * always reports itself as captured, and refining returns the same instance unchanged.
 */
package unnamed;

// extends TypeProjection
public final class OutProjection extends TypeProjection {
    public final JavaClass type;

    public OutProjection(TypeParameterOwner typeParameterOwner) {
        // Both getClass() calls are null checks on the owner and on the projected type it returns.
        typeParameterOwner.getClass();
        JavaClass projectedType = typeParameterOwner.getProjectedType();
        projectedType.getClass();
        this.type = projectedType;
    }

    @Override
    public final Variance getVariance() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    public final KType getType() {
        return this.type;
    }

    @Override
    public final boolean isCaptured() {
        return true;
    }

    @Override
    public final TypeProjection refine(KotlinTypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        return this;
    }
}

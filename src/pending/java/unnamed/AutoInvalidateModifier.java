/*
 * A layout node that measures its child with the incoming constraints and reports the child's own
 * width and height, placing it through a PlacementBlock tied to this node; it opts out of
 * automatic invalidation.
 */
package unnamed;

public final class AutoInvalidateModifier extends UiNode implements MeasuringNode {
    public float x;
    public float y;
    public boolean flag;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(MeasureContext context, MeasurableChild measurable, long constraints) {
        PlacedChild placed = measurable.measure(constraints);
        int width = placed.width;
        int height = placed.height;
        PlacementBlock block = new PlacementBlock(24, this, placed);
        return context.layout(width, height, EmptyMap.INSTANCE, block);
    }
}

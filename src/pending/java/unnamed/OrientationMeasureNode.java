/*
 * A layout node that measures its single child with relaxed minimums and then sizes itself within
 * the incoming constraints. Which minimum the child keeps depends on orientation. The child's size
 * is clamped back into the constraints, and placement goes to a PlaceChildAction built from this
 * node, the chosen size and the measured child.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class OrientationMeasureNode extends NodeBase implements MeasuringNode {
    public Axis orientation;
    public Function2 placementBlock;


    public OrientationMeasureNode() {
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(MeasureContext what, MeasureTarget by, long constraints) {

        // Width 100..300 and height 50..200 with Vertical give the child 100..300 and 0..200; a
        // null orientation drops both minimums.
        int minVertical = this.orientation == Axis.Vertical ?
                ConstraintsOps.minWidth(constraints) : 0;
        int maxVertical = ConstraintsOps.maxWidth(constraints);
        int minHorizontal = this.orientation == Axis.Horizontal ?
                ConstraintsOps.minHeight(constraints) : 0;
        int maxHorizontal = ConstraintsOps.maxHeight(constraints);
        MeasuredChild placeable = by.measure(ConstraintsFactory.of(
                minVertical,
                maxVertical,
                minHorizontal,
                maxHorizontal
        ));

        // A child that measured 40 high under those constraints still yields a height of 50 here.
        int width = MathUtils2.clamp(placeable.width,
                ConstraintsOps.minWidth(constraints),
                ConstraintsOps.maxWidth(constraints)
        );
        int height = MathUtils2.clamp(placeable.height,
                ConstraintsOps.minHeight(constraints),
                ConstraintsOps.maxHeight(constraints)
        );

        return what.layout(width, height, BlankMap.INSTANCE, new PlaceChildAction(
                this, width, placeable, height, what));
    }
}

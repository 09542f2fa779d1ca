/*
 * Holds a finished measurement: a fixed width and height, alignment lines, rulers and a placement
 * block. Placing children runs the stored block with the measure scope's placement scope, and the
 * getters return the constructor values unchanged.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

final class FixedMeasureResult implements MeasureOutcome {
    public final Map alignmentLines;
    public final int height;
    public final LayoutMeasureScope measureScope;
    public final Function1 placementBlock;
    public final Function1 rulers;
    public final int width;

    @Override
    public final void placeChildren() {
        // The placement scope is read from the measure scope on every call rather than captured at
        // construction, so a scope changed in between is the one used.
        ScopePlacement scope = this.measureScope.placementScope;
        this.placementBlock.invoke(scope);
    }

    public FixedMeasureResult(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock, LayoutMeasureScope measureScope) {
        super();
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.rulers = rulers;
        this.placementBlock = placementBlock;
        this.measureScope = measureScope;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final Function1 getRulers() {
        return this.rulers;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

}

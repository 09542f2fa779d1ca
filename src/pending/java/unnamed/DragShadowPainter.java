/*
 * Builds the drag shadow for a drag started from a view. It reports a shadow size taken from a
 * packed width and height, and draws through a caller-supplied block. While the block runs, the
 * block's draw scope points at the drag canvas, and its earlier state is put back afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DragShadowPainter extends View.DragShadowBuilder {
    public final ViewDensity view;
    public final long size;
    public final Function1 drawBlock;

    public DragShadowPainter(ViewDensity view, long size, Function1 drawBlock) {
        this.view = view;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        // size packs width in the high and height in the low 32 bits, as float bits
        outShadowSize.set(
                this.view.roundToPx(Float.intBitsToFloat((int) (this.size >> 32)) / this.view.getDensity()),
                this.view.roundToPx(Float.intBitsToFloat((int) (this.size & 4294967295L)) / this.view.getDensity())
        );
        // The touch point is the shadow's centre, using integer division, so a 101 by 50 shadow is
        // held at (50, 25).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        ShadowDrawScope drawScope = new ShadowDrawScope();
        LayoutDir layoutDirection = LayoutDir.Ltr;
        Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.nativeCanvas = canvas;
        DrawState drawState = drawScope.drawState;
        // The scope's density, direction, canvas and size are saved here so they can be restored
        // once drawBlock returns.
        DensityProvider previousDensity = drawState.density;
        LayoutDir previousLayoutDirection = drawState.layoutDirection;
        DrawCanvas previousCanvas = drawState.canvas;
        long previousSize = drawState.size;
        drawState.density = this.view;
        drawState.layoutDirection = layoutDirection;
        drawState.canvas = canvasWrapper;
        drawState.size = this.size;
        // save() and the matching restore() keep any transforms or clips set by drawBlock from
        // staying on the system canvas.
        canvasWrapper.save();

        this.drawBlock.invoke(drawScope);
        canvasWrapper.restore();
        // The four fields are restored in the same order they were saved, so drawState looks as it
        // did before the call. If drawBlock throws, this code is not reached.
        drawState.density = previousDensity;
        drawState.layoutDirection = previousLayoutDirection;
        drawState.canvas = previousCanvas;
        drawState.size = previousSize;

    }
}

/*
 * Draws each series of a chart onto a canvas. For every series it can first outline the two axis
 * lines with a dashed stroke, plus a second copy shifted 2 pixels. It then samples the series'
 * curve and draws it twice: once shifted 1 pixel in a shadow color, then at its true position in
 * its normal colors. The three constructor flags choose which of these passes run, and the shared
 * ChartState supplies the axes and the series list. Paints and buffers are rebuilt for every
 * series, so nothing carries over between series or between calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChartDrawer extends AbstractLambda implements Function1 {

    public final ChartState state;
    public final boolean highlightCurve;
    public final boolean drawLines;
    public final boolean drawMarkers;

    public ChartDrawer(ChartState chartState, boolean z, boolean z2, boolean z3) {
        super(1);
        this.state = chartState;
        this.highlightCurve = z;
        this.drawLines = z2;
        this.drawMarkers = z3;
    }

    @Override
    public final Object invoke(Object obj) {
        ChartScope drawScope = (ChartScope) obj;
        ChartState model = this.state;
        AxisProvider axes = model.axes;
        // Dash pattern of 10 on and 10 off, shared by every axis line drawn in this call.
        float[] fArr = {10.0f, 10.0f};
        PathEffectHolder holder = new PathEffectHolder(new DashPathEffect(fArr, 0.0f));
        ArrayList arrayList = model.model.series;
        int count = arrayList.size();
        for (int index = 0; index < count; index++) {
            Series se = (Series) arrayList.get(index);
            axes.getClass();
            AxisPoint start = axes.pairFor(0, se.axisIndex).start;
            // The start point comes from axis pair 0 and the end point from axis pair 1, both
            // looked up by the series' own axis index.
            AxisPoint end = axes.pairFor(1, se.axisIndex).end;
            if (this.highlightCurve) {
                long baseColor = ChartColors.baseColor;
                ChartState.drawAxisLine(drawScope, start, holder, baseColor);
                ChartState.drawAxisLine(drawScope, end, holder, baseColor);
                ((CanvasTransform) drawScope.getCanvasState().transform).translate(2.0f, 2.0f);
                // The second copy of the axis lines is drawn in offsetColor while the transform is
                // shifted 2 pixels right and down. The finally block undoes that shift even if
                // drawing throws, so later series are drawn with the transform they started with.
                try {
                    long offsetColor = ChartColors.offsetColor;
                    ChartState.drawAxisLine(drawScope, start, holder, offsetColor);
                    ChartState.drawAxisLine(drawScope, end, holder, offsetColor);
                } finally {
                    ((CanvasTransform) drawScope.getCanvasState().transform).translate(-2.0f, -2.0f);
                }
            }
            // Width and height are later truncated to ints and passed to drawCurve as its bounds.
            float width = SizeUtils.xOf(drawScope.size());
            float height = SizeUtils.yOf(drawScope.size());
            CurvePaints curvePaints = new CurvePaints(0);
            new Rect();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(-21965);
            paint.setStrokeWidth(2.0f);
            paint.setStyle(Paint.Style.STROKE);
            Paint paint2 = new Paint();
            curvePaints.strokePaint = paint2;
            paint2.setAntiAlias(true);
            paint2.setColor(-2067046);
            paint2.setStrokeWidth(2.0f);
            paint2.setStyle(Paint.Style.STROKE);
            Paint paint3 = new Paint();
            paint3.setAntiAlias(true);
            paint3.setColor(-13391360);
            paint3.setStrokeWidth(2.0f);
            paint3.setStyle(Paint.Style.STROKE);
            Paint paint4 = new Paint();
            paint4.setAntiAlias(true);
            paint4.setColor(-13391360);
            paint4.setTextSize(23.0f);
            Paint paint5 = new Paint();
            curvePaints.labelPaint = paint5;
            paint5.setAntiAlias(true);
            // paint3 gets a shorter dash than the axis lines: 4 on and 8 off.
            paint3.setPathEffect(new DashPathEffect(new float[]{4.0f, 8.0f}, 0.0f));
            // fillPoints writes into this 100-float buffer and the 50-entry index array, and its
            // return value is kept as the point count that drawCurve uses.
            float[] fArr2 = new float[100];
            curvePaints.buffer = fArr2;
            int[] indices = new int[50];
            Canvas canvas = CanvasConverter.toCanvas(drawScope.getCanvasState().getNative());
            // The sampler is looked up through the start point's owner axis index rather than the
            // series directly.
            CurveSampler sampler = axes.pairFor(0, start.owner.axisIndex).sampler;
            int maxXI = (int) width;
            int maxYI = (int) height;
            curvePaints.count = sampler.fillPoints(fArr2, indices, null);
            float[] fArr3 = (float[]) curvePaints.points;
            // The 124-float points array and its Path are reallocated only when missing or of
            // another length. Because canvas.drawLines takes 4 floats per segment, a full array
            // gives 31 segments.
            if (fArr3 == null || fArr3.length != 124) {
                curvePaints.points = new float[124];
                curvePaints.path = new Path();
            }
            // draw a translucent shadow first, then the curve itself on top
            float shift = 1;
            canvas.translate(shift, shift);
            // Every paint takes the same shadow color for this pass; the real colors are set again
            // before the second pass.
            paint.setColor(1996488704);
            paint5.setColor(1996488704);
            paint2.setColor(1996488704);
            paint3.setColor(1996488704);
            sampler.fillBuffer((float[]) curvePaints.points, 62);
            if (this.drawLines) {
                float[] fArr4 = (float[]) curvePaints.points;
                canvas.drawLines(fArr4, paint);
            }
            if (this.drawMarkers) {
                curvePaints.drawCurve(canvas, curvePaints.count, sampler, maxXI, maxYI);
            }
            // paint5 receives the same color as paint2 here, not a color of its own.
            paint.setColor(-21965);
            paint2.setColor(-2067046);
            paint5.setColor(-2067046);
            paint3.setColor(-13391360);
            // The 1-pixel shift must be undone before the second pass, or the curve would land on
            // top of its shadow's offset instead of its true position.
            canvas.translate(-shift, -shift);
            if (this.drawLines) {
                float[] fArr5 = (float[]) curvePaints.points;
                canvas.drawLines(fArr5, paint);
            }
            if (this.drawMarkers) {
                curvePaints.drawCurve(canvas, curvePaints.count, sampler, maxXI, maxYI);
            }
        }
        return Unit.INSTANCE;
    }
}

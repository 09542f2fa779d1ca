/*
 * A draw node that paints a color and an optional brush behind its content. It draws plain
 * rectangles when the shape is NoShape.DEFAULT and an outline for any other shape. The outline is
 * cached with the size, layout direction and shape that produced it, and reused while all three
 * match; otherwise it is recomputed under read observation. onObservedReadsChanged drops this
 * cache and requests a new draw, and the shape is also published to semantics.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ShapePainter extends NodeBase implements DrawNode, SemanticsProvider, ReadObserverNode {

    /**
     * Fill color; Color3.UNSPECIFIED skips the color pass.
     */
    public long color;

    public float alpha;

    /**
     * Brush drawn after the color at the given alpha; null skips the brush pass.
     */
    public BrushValue brush;

    /**
     * cachedSize, cachedDirection and cachedShape together key cachedOutline, and all four are
     * rewritten together on every non-default-shape draw.
     */
    public long cachedSize;

    public LayoutDirectionKind cachedDirection;

    public MathUtils2 cachedOutline;

    public ShapeValue cachedShape;

    // Outline produced by the observed computation, picked up right after it runs
    public MathUtils2 cachedPath;

    public ShapeValue shape;

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.setShape(receiver, this.shape);
    }

    @Override
    public final void drawShape(DrawingScope scope) {
        CanvasDrawer canvasDrawer = scope.canvasDrawer;
        if (this.shape == NoShape.DEFAULT) {
            // The color rectangle is drawn before the brush, so the brush lands on top.
            if (!Color3.areEqual(this.color, Color3.UNSPECIFIED)) {
                CanvasDrawer.drawColorRect(scope, this.color, 0L, 0L, 0.0f, null, 126);
            }
            BrushValue brushValue = this.brush;
            if (brushValue != null) {
                CanvasDrawer.drawBrushRect(scope, brushValue, 0L, 0L, this.alpha, null, 118);
            }
        } else {
            MathUtils2 outline;
            // A cache hit requires size, layout direction and shape to be unchanged all at once.
            if (SizeUtils.areEqual(canvasDrawer.getSize(), this.cachedSize) && scope.getLayoutDirection() == this.cachedDirection && ObjectUtils.areEqual(this.cachedShape, this.shape)) {
                outline = this.cachedOutline;
            } else {
                // The dispatcher computes the outline while reads are observed and leaves it in
                // cachedPath. It is taken and cleared at once, so no outline stays there between
                // draws.
                Alignment3.observeReads(this, new TaskDispatcher(5, this, scope));
                outline = this.cachedPath;
                this.cachedPath = null;
            }
            this.cachedOutline = outline;
            this.cachedSize = canvasDrawer.getSize();
            this.cachedDirection = scope.getLayoutDirection();
            this.cachedShape = this.shape;
            if (!Color3.areEqual(this.color, Color3.UNSPECIFIED)) {
                StateFlowFactory.drawOutline(scope, outline, this.color);
            }
            BrushValue brushValue2 = this.brush;
            if (brushValue2 != null) {
                float brushAlpha = this.alpha;
                FillStyle fillStyle = FillStyle.INSTANCE;
                if (outline instanceof RectOutline) {
                    RectValue rectValue = ((RectOutline) outline).rect;
                    float left = rectValue.left;
                    float top = rectValue.top;
                    // Top-left is packed into one long, with left's float bits in the high 32 and
                    // top's in the low 32. For example, left 1f (0x3F800000) and top 0f give
                    // 0x3F80000000000000.
                    scope.drawRect(brushValue2, ((Float.floatToRawIntBits(left) & 4294967295L) << 32) | (Float.floatToRawIntBits(top) & 4294967295L), StateFlowFactory.rectSize(rectValue), brushAlpha, fillStyle);
                } else {
                    PathValue path;
                    if (outline instanceof RoundedOutline) {
                        RoundedOutline roundedOutline = (RoundedOutline) outline;
                        path = roundedOutline.path;
                        // A rounded outline without a ready path is drawn directly as a round rect
                        // from its bounds.
                        if (path == null) {
                            RoundRectValue roundRect = roundedOutline.roundRect;
                            float top = roundRect.top;
                            float left = roundRect.left;
                            // Only the high 32 bits of cornerRadius are read, and that single
                            // radius fills both halves of the packed radius below.
                            float radius = Float.intBitsToFloat((int) (roundRect.cornerRadius >> 32));
                            long topLeft = ((Float.floatToRawIntBits(left) & 4294967295L) << 32) | (Float.floatToRawIntBits(top) & 4294967295L);
                            // Size is packed like top-left, with width high and height low. For
                            // example, left 10 and right 30 give a width of 20.
                            float width = roundRect.right - left;
                            float height = roundRect.bottom - top;
                            long size = ((Float.floatToRawIntBits(width) & 4294967295L) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
                            long cornerRadius = ((Float.floatToRawIntBits(radius) & 4294967295L) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L);
                            scope.drawRoundRect(brushValue2, topLeft, size, cornerRadius, brushAlpha, fillStyle);
                        } else {
                            scope.drawPath(path, brushValue2, brushAlpha, fillStyle, 3);
                        }
                    } else {
                        // Any other outline type goes to UnreachableCode.fail and returns, which
                        // also skips drawContent.
                        if (!(outline instanceof PathOutline)) {
                            UnreachableCode.fail();
                            return;
                        }
                        path = ((PathOutline) outline).path;
                        scope.drawPath(path, brushValue2, brushAlpha, fillStyle, 3);
                    }
                }
            }
        }
        // Content is drawn last, over the background painted above.
        scope.drawContent();
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onObservedReadsChanged() {
        // Resets every cache key and the outline together, then calls invalidateDraw so a new draw
        // follows.
        this.cachedSize = 9205357640488583168L;
        this.cachedDirection = null;
        this.cachedOutline = null;
        this.cachedShape = null;
        PaddingModifier.invalidateDraw(this);
    }

    @Override
    public final boolean isImportantForBounds() {
        return false;
    }
}

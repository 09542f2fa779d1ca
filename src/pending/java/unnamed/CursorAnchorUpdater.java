/*
 * Builds a CursorAnchorInfo for the input method from the latest editor text, selection, layout
 * and bounds, and sends it through the InputMethodManager. Callers set the public fields before
 * calling updateAnchorInfo. The call does nothing while the input method isn't active for the
 * view, or while any of the five layout fields is null. The include flags choose which parts are
 * added: the insertion marker, composing-character bounds, editor bounds (API 33+) and visible
 * line bounds (API 34+). The builder, the matrix and the float array are reused across calls, so
 * each call resets them before use.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;

public final class CursorAnchorUpdater {
    public boolean enabled;
    public boolean pendingUpdate;
    public boolean includeInsertionMarker;
    public boolean includeCharacterBounds;
    public boolean includeEditorBounds;
    public boolean includeLineBounds;
    public EditorValue editorValue;
    public TextLayoutInfo layoutInfo;
    public SelectionLayout selectionLayout;
    public RectValue visibleBounds;
    public RectValue editorBounds;
    public final PlatformWrapper inputProcessor;
    public final ProgressHolder platformInputMethodTarget;
    public final Object workQueue = new Object();
    public final CursorAnchorInfo.Builder anchorInfoBuilder = new CursorAnchorInfo.Builder();
    public final float[] matrixValues = MatrixOps.create();
    public final Matrix matrix = new Matrix();

    public CursorAnchorUpdater(PlatformWrapper inputProcessor, ProgressHolder platformInputMethodTarget) {
        this.inputProcessor = inputProcessor;
        this.platformInputMethodTarget = platformInputMethodTarget;
    }

    public final void updateAnchorInfo() {
        ProgressHolder progressHolder = this.platformInputMethodTarget;
        InputMethodManager inputMethodManager = progressHolder.getInputMethodManager();
        View view = (View) progressHolder.view;
        if (!inputMethodManager.isActive(view)) {
            return;
        }
        if (this.editorValue == null || this.selectionLayout == null || this.layoutInfo == null || this.visibleBounds == null || this.editorBounds == null) {
            return;
        }
        // The array starts as identity and takes the attached node's transform. A translation by
        // minus the editor bounds' left and top is then added to it.
        float[] fArr = this.matrixValues;
        MatrixOps.reset(fArr);
        RequestConfig value = (RequestConfig) this.inputProcessor.scope.nodeRef.getValue();
        if (value != null) {
            // A detached node adds no transform, so the array stays identity before the
            // translation.
            if (!value.isAttached()) {
                value = null;
            }
            if (value != null) {
                value.transformTo(fArr);
            }
        }
        Unit unit = Unit.INSTANCE;
        RectValue rectValue = this.editorBounds;
        float offsetX = -rectValue.left;
        RectValue rectValue2 = this.editorBounds;
        MatrixOps.translate(fArr, offsetX, -rectValue2.top);
        Matrix matrix = this.matrix;
        CacheUtils.setMatrixValues(matrix, fArr);
        EditorValue editorValue = this.editorValue;
        long selection = editorValue.selection;
        SelectionLayout selectionLayout = this.selectionLayout;
        TextLayoutInfo layoutInfo = this.layoutInfo;
        LineLayout lines = layoutInfo.lines;
        RectValue visibleBounds = this.visibleBounds;
        float visibleBottom = visibleBounds.bottom;
        float visibleTop = visibleBounds.top;
        RectValue editorBounds = this.editorBounds;
        boolean includeInsertionMarker = this.includeInsertionMarker;
        boolean includeCharacterBounds = this.includeCharacterBounds;
        boolean includeEditorBounds = this.includeEditorBounds;
        boolean includeLineBounds = this.includeLineBounds;
        CursorAnchorInfo.Builder builder = this.anchorInfoBuilder;
        // The builder is shared between calls, so reset drops everything added by the previous
        // update.
        builder.reset();
        builder.setMatrix(matrix);
        SelectionRange composition = editorValue.composition;
        int selectionStart = SelectionRange.start(selection);
        builder.setSelectionRange(selectionStart, SelectionRange.end(selection));
        // A negative selection start skips the marker completely.
        if (includeInsertionMarker && selectionStart >= 0) {
            int transformedOffset = selectionLayout.lineForOffset(selectionStart);
            RectValue boundingBox = layoutInfo.getBoundingBox(transformedOffset);
            // x is clamped to [0, width], where width is the upper 32 bits of the packed layout
            // size. For example, a left of -3 on a layout 200 wide gives 0.
            float x = RangeUtils.clampFloat(boundingBox.left, 0.0f, (int) (layoutInfo.size >> 32));
            boolean topVisible = ViewUtils.containsPoint(visibleBounds, x, boundingBox.top);
            boolean bottomVisible = ViewUtils.containsPoint(visibleBounds, x, boundingBox.bottom);
            boolean rtl = layoutInfo.directionAt(transformedOffset) == ResolvedDirection.Rtl;
            // The flags follow CursorAnchorInfo: 1 if either end is visible, 2 if either end is
            // hidden, 4 for right-to-left. A visible top with a clipped bottom gives 1|2 = 3.
            int flags = (topVisible || bottomVisible) ? 1 : 0;
            if (!topVisible || !bottomVisible) {
                flags |= 2;
            }
            if (rtl) {
                flags |= 4;
            }
            builder.setInsertionMarkerLocation(x, boundingBox.top, boundingBox.bottom, boundingBox.bottom, flags);
        }
        if (includeCharacterBounds) {
            int compositionStart = composition != null ? SelectionRange.start(composition.packedValue) : -1;
            int compositionEnd = composition != null ? SelectionRange.end(composition.packedValue) : -1;
            // Only a non-empty composition with a valid start gets bounds. A null composition
            // gives -1 for both ends, and the block is skipped.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                builder.setComposingText(compositionStart, editorValue.content.text.subSequence(compositionStart, compositionEnd));
                int startOffset = selectionLayout.lineForOffset(compositionStart);
                int endOffset = selectionLayout.lineForOffset(compositionEnd);
                // There is one left/top/right/bottom quad per transformed offset. For example,
                // mapped offsets 10..13 give 12 floats, and an offset that maps to 11 reads from
                // index 4.
                float[] bounds = new float[(endOffset - startOffset) * 4];
                lines.fillBoundingBoxes(ViewUtils.packRange(startOffset, endOffset), bounds);
                for (int offset = compositionStart; offset < compositionEnd; offset++) {
                    int transformedOffset = selectionLayout.lineForOffset(offset);
                    int index = (transformedOffset - startOffset) * 4;
                    float left = bounds[index];
                    float top = bounds[index + 1];
                    float right = bounds[index + 2];
                    float bottom = bounds[index + 3];
                    // Bit 1: overlaps the visible area
                    int flags = (visibleBounds.left < right ? 1 : 0) & (left < visibleBounds.right ? 1 : 0) & (visibleTop < bottom ? 1 : 0) & (top < visibleBottom ? 1 : 0);
                    // Flag 2 is set unless both the top-left and bottom-right corners lie inside
                    // the visible area.
                    if (!ViewUtils.containsPoint(visibleBounds, left, top) || !ViewUtils.containsPoint(visibleBounds, right, bottom)) {
                        flags |= 2;
                    }
                    if (layoutInfo.directionAt(transformedOffset) == ResolvedDirection.Rtl) {
                        flags |= 4;
                    }
                    builder.addCharacterBounds(offset, left, top, right, bottom, flags);
                }
            }
        }
        // The same editor rectangle is sent as both the editor bounds and the handwriting bounds.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33 && includeEditorBounds) {
            builder.setEditorBoundsInfo(EditorBoundsFactory.newBuilder().setEditorBounds(RectConversions.toRectF(editorBounds)).setHandwritingBounds(RectConversions.toRectF(editorBounds)).build());
        }
        if (sdkInt >= 34 && includeLineBounds && !visibleBounds.isEmpty()) {
            // With no lines, lastLine would be -1, so it is raised to 0 to keep the clamp range
            // valid.
            int lastLine = lines.lineCount - 1;
            if (lastLine < 0) {
                lastLine = 0;
            }
            // The lines at the visible top and bottom edges, clamped to lines that exist, bound an
            // inclusive range that is added one row at a time.
            int firstVisibleLine = RangeUtils.clampInt(lines.getLineForY(visibleTop), 0, lastLine);
            int lastVisibleLine = RangeUtils.clampInt(lines.getLineForY(visibleBottom), 0, lastLine);
            if (firstVisibleLine <= lastVisibleLine) {
                while (true) {
                    AnchorRowWriter.addRow(builder, layoutInfo.getLineLeft(firstVisibleLine), lines.getLineTop(firstVisibleLine), layoutInfo.getLineRight(firstVisibleLine), lines.getLineBottom(firstVisibleLine));
                    if (firstVisibleLine == lastVisibleLine) {
                        break;
                    }
                    firstVisibleLine++;
                }
            }
        }
        CursorAnchorInfo info = builder.build();
        progressHolder.getInputMethodManager().updateCursorAnchorInfo(view, info);
        // The flag is cleared only after the info is sent. The early returns leave it unchanged.
        this.pendingUpdate = false;
    }
}

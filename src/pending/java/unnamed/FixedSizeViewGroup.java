/*
 * Abstract ViewGroup that opts out of layout: it measures as zero by zero, reports no children and
 * ignores layout requests. It also stops child invalidation at itself. Subclasses can still draw a
 * child through the framework's drawChild after converting a DrawRequest to a Canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class FixedSizeViewGroup extends ViewGroup {

    public FixedSizeViewGroup(final Context context) {
        super(context);
    }

    public final void drawChildWithCanvas(final DrawRequest request,
                                          final View child, final long time) {
        super.drawChild(CanvasConverter.toCanvas(request), child, time);
    }

    @Override
    public final void forceLayout() {
        // intentionally empty
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(
            final int[] location, final Rect dirty) {
        // Returning null ends the parent walk of an invalidation here, so dirty regions from
        // children are not passed on to ancestors.
        return null;
    }

    @Override
    public final void onLayout(final boolean changed, final int left,
                               final int top, final int right, final int bottom) {
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,
                                final int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}

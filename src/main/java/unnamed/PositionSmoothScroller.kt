package unnamed

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dorlaren.helper.SmoothLayoutManager

/**
 * The colour picker's carousel scroller: moves to the target position along one axis
 * (RecyclerView.HORIZONTAL or VERTICAL) at SmoothLayoutManager.scrollSpeed milliseconds per inch and brings the
 * item to the middle of the list.
 */
class PositionSmoothScroller(
    private val layoutManager: RecyclerView.LayoutManager,
    context: Context,
    private val axis: Int
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        SmoothLayoutManager.scrollSpeed / displayMetrics.densityDpi

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
        (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider)?.computeScrollVectorForPosition(targetPosition)

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

    override fun getHorizontalSnapPreference(): Int = if (axis == RecyclerView.HORIZONTAL) SNAP_TO_ANY else super.getHorizontalSnapPreference()

    override fun getVerticalSnapPreference(): Int = if (axis == RecyclerView.VERTICAL) SNAP_TO_ANY else super.getVerticalSnapPreference()
}

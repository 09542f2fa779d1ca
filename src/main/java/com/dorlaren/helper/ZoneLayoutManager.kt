/*
 * Pads the attached RecyclerView so that its first and last items can rest in the middle. Whenever
 * the first or last adapter item is measured, half of the space it leaves along the scroll axis
 * becomes padding on that item's side. onAttachedToWindow stores the RecyclerView that
 * measureChildWithMargins pads. onLayoutChildren measures item 0 once before the first layout, so
 * its padding is in place before the superclass places any children.
 */
package com.dorlaren.helper

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

open class ZoneLayoutManager(context: Context) : SmoothLayoutManager(context) {

    lateinit var recyclerView: RecyclerView

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val lp = child.layoutParams as RecyclerView.LayoutParams

        // The position is read before measuring, and only positions 0 and itemCount - 1 go on past
        // the early return; with a single item, both position checks below match.
        val position = lp.absoluteAdapterPosition
        super.measureChildWithMargins(child, widthUsed, heightUsed)

        if (!(0 == position || position == itemCount.minus(1))) {
            return // Don't need to change anything
        }

        var padding: Int
        when (orientation) {
            HORIZONTAL -> {
                // Half the free width, for example a list 1080 wide and a child 600 wide give 240;
                // a child wider than the list gives a negative value, which is clamped to 0.
                padding = (width - child.measuredWidth) / 2
                if (padding < 0)
                    padding = 0

                Timber.d("measureChildWithMargins $padding")
                // Without reverse layout, the two calls in each branch leave both start and end
                // padding equal to the computed value, because the second call reads back the
                // start padding set by the first.
                if (!reverseLayout){
                    if (0 == position) {
                        recyclerView.setPaddingRelative(
                            padding, recyclerView.paddingTop,
                            recyclerView.paddingEnd, recyclerView.paddingBottom
                        )
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, recyclerView.paddingTop,
                            padding, recyclerView.paddingBottom
                        )
                    }

                    if (position == itemCount.minus(1)) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, recyclerView.paddingTop,
                            padding, recyclerView.paddingBottom
                        )
                        recyclerView.setPaddingRelative(
                            padding, recyclerView.paddingTop,
                            recyclerView.paddingEnd, recyclerView.paddingBottom
                        )
                    }
                } else {
                    // In reverse layout, position 0 sits at the end, so its padding goes on the
                    // end side and the last item's padding goes on the start side.
                    if (0 == position) {
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, recyclerView.paddingTop,
                            padding, recyclerView.paddingBottom
                        )
                    }

                    if (position == itemCount.minus(1)) {
                        recyclerView.setPaddingRelative(
                            padding, recyclerView.paddingTop,
                            recyclerView.paddingEnd, recyclerView.paddingBottom
                        )
                    }
                }
            }
            // The same rule on the vertical axis, using top and bottom padding, with the sides
            // swapped under reverse layout.
            VERTICAL -> {
                padding = (height - child.measuredHeight) / 2
                if (padding < 0)
                    padding = 0

                if (!reverseLayout) {
                    if (0 == position)
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, padding,
                            recyclerView.paddingEnd, recyclerView.paddingBottom
                        )
                    if (position == itemCount.minus(1))
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, recyclerView.paddingTop,
                            recyclerView.paddingEnd, padding
                        )
                } else {
                    if (0 == position)
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, recyclerView.paddingTop,
                            recyclerView.paddingEnd, padding
                        )
                    if (position == itemCount.minus(1))
                        recyclerView.setPaddingRelative(
                            recyclerView.paddingStart, padding,
                            recyclerView.paddingEnd, recyclerView.paddingBottom
                        )
                }
            }
        }
    }

    /**
     * This is the only place recyclerView is assigned; measuring a first or last item before this
     * runs throws UninitializedPropertyAccessException from the lateinit property.
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Runs only when no children are laid out yet and the adapter has items, so item 0 is
        // measured and padding applied before the superclass computes positions; the view is
        // recycled afterwards so normal layout can reuse it.
        if (null != state && 0 == this.childCount && state.itemCount > 0 && null != recycler) {
            val view = recycler.getViewForPosition(0)
            measureChildWithMargins(view!!, 0, 0)
            recycler.recycleView(view)
        }
        super.onLayoutChildren(recycler, state)
    }
}

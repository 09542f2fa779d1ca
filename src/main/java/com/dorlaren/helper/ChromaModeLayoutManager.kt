package com.dorlaren.helper

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min

/**
 * Horizontal carousel that shrinks and fades each child by how far its centre is from the middle
 * of the list.
 */
class ChromaModeLayoutManager(context: Context) : ZoneLayoutManager(context) {

    private val scaleReduction = 0.3f

    private val alphaReduction = 0.99f

    /**
     * width/height ratio for which the scale and alpha should be effected
     */
    private val falloffRatio = 0.9f

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
      if (orientation == HORIZONTAL) {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val mid = width / 2f

        // falloff, the distance from the center at which the full reduction is reached
        val falloff =  falloffRatio * mid

        // Scale down the view that want to go away the center
        val scaleDownBy = 1f - scaleReduction
        val scaleDownAlpha = 1f - alphaReduction

        for (i in 0 until childCount) {
          val child = getChildAt(i)
          child?.let {
            val childScaled = getDecoratedRight(child)
            val childScaledLeft = getDecoratedLeft(child)
            val childMid = (childScaled + childScaledLeft) / 2f
            // Capped at falloff, so children beyond it get the full reduction. Example: width 1000
            // gives mid 500 and falloff 450; a child centred at 275 has d 225, scale 0.85 and
            // alpha 0.505.
            val d = min(falloff, abs(mid - childMid))
            val scale = (d - 0) * (scaleDownBy - 1f) / (falloff - 0) + 1f
            child.scaleX = scale
            child.scaleY = scale
            val alpha = (d - 0) * (scaleDownAlpha - 1f) / (falloff - 0) + 1f
            child.alpha = alpha
            Timber.d("scrollHorizontallyBy $i $scale ${child.alpha}")
          }
        }
        // Scale and alpha are set after super so they use the positions after this scroll.
        return scrolled
      }
      // In vertical orientation no horizontal scroll is used up.
      return 0
    }
}

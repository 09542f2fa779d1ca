/*
 * A card that still reacts to touches while it is disabled. On ACTION_DOWN it calls a separate
 * listener if the card is disabled, then always hands the event to the normal MaterialCardView
 * touch handling.
 */
package com.daltanor.audiocompanion.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

class FeatureMaterialCardView constructor(
    context: Context, attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private var onDisableClickListener: OnClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This fires once per gesture, at the first touch. Enabled cards skip it and use
                // their ordinary click listener.
                if (!isEnabled) onDisableClickListener?.onClick(this)
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnDisabledClickListener(onDisableClickListener: OnClickListener?) {
        this.onDisableClickListener = onDisableClickListener
    }
}

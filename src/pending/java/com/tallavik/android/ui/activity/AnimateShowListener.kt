/*
 * Animation listener that sets its view to VISIBLE when the animation starts, so the view shows
 * while it animates.
 */
package com.tallavik.android.ui.activity

import android.view.View
import android.view.animation.Animation

class AnimateShowListener(private val view: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }
}

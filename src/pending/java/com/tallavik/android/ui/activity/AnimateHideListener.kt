/*
 * Animation listener that sets its view to INVISIBLE once the animation ends, so the view keeps
 * its layout space.
 */
package com.tallavik.android.ui.activity

import android.view.View
import android.view.animation.Animation

class AnimateHideListener(private val view: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationStart(animation: Animation) {
    }
}

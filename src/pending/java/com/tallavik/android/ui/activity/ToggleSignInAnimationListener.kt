/*
 * Animation listener that shows the activity's forgot-password view when the animation starts; its
 * end and repeat callbacks do nothing.
 */
package com.tallavik.android.ui.activity

import android.view.View
import android.view.animation.Animation

class ToggleSignInAnimationListener(private val activity: StartActivityV4) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {
        activity.forgetPass.visibility = View.VISIBLE
    }
}

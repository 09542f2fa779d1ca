/*
 * Animation listener: when the animation ends, it makes the text holder invisible at once, then
 * 100 ms later sets the holder, newsletter and forgot-password views to GONE.
 */
package com.tallavik.android.ui.activity

import android.view.View
import android.view.animation.Animation

class AnimateInSignUpSignHolderListener(private val activity: StartActivityV4) : Animation.AnimationListener {

    companion object {
        private fun hideViews(activity: StartActivityV4) {
            activity.editTextHolder.visibility = View.GONE
            activity.newsletter.visibility = View.GONE
            activity.forgetPass.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        activity.editTextHolder.visibility = View.INVISIBLE
        // The holder stays INVISIBLE and keeps its space for 100 ms before the posted GONE
        // collapses it.
        activity.editTextHolder.postDelayed({ hideViews(activity) }, 100)
    }

    override fun onAnimationStart(animation: Animation) {}
}

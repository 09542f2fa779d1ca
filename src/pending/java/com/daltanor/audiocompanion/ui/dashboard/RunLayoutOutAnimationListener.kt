/*
 * When the animation ends, runs the same four 400 ms fades to full opacity as
 * RunLayoutAnimationListener. Each of the three end actions is a lambda calling an empty companion
 * function, so finishing a fade triggers no further work. The tooltip fade again has no end
 * action. When a prompt view is null, its fade and its end action are both skipped.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.view.animation.Animation

/**
 * Like RunLayoutAnimationListener, with an end action for each prompt.
 */
class RunLayoutOutAnimationListener(
    private val activity: DashboardActivityV2
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        // no-op
    }

    override fun onAnimationStart(animation: Animation?) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animation?) {
        val llUpdaterAnimator = activity.llUpdater.animate().alpha(1.0f)
        llUpdaterAnimator.setDuration(400L)
        // The lambda becomes the Runnable and runs only if the fade ends normally, not when it is
        // cancelled.
        llUpdaterAnimator.withEndAction { onOutAnimationEndOne() }

        val noLinkedDevicePromptAnimator = activity.noLinkedDevicePrompt?.animate()?.alpha(1.0f)
        noLinkedDevicePromptAnimator?.setDuration(400L)
        noLinkedDevicePromptAnimator?.withEndAction { onOutAnimationEndThree() }

        val cfuUpdatePromptAnimator = activity.cfuUpdatePrompt?.animate()?.alpha(1.0f)
        cfuUpdatePromptAnimator?.setDuration(400L)
        cfuUpdatePromptAnimator?.withEndAction { onOutAnimationEndFive() }

        activity.llTooltip.animate().alpha(1.0f).setDuration(400L)
    }

    companion object {
        fun onOutAnimationEndOne() {
            // no-op
        }

        fun onOutAnimationEndThree() {
            // no-op
        }

        fun onOutAnimationEndFive() {
            // no-op
        }
    }
}

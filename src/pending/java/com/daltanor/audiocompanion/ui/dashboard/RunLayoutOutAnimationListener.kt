package com.daltanor.audiocompanion.ui.dashboard

import android.view.animation.Animation
import m4.EndActionRunnable

/**
 * Like RunLayoutAnimationListener but with EndActionRunnable end actions.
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
        // Tags 18, 19 and 20 separate the updater, the no-device prompt and the CFU prompt.
        llUpdaterAnimator.withEndAction(EndActionRunnable(18))

        val noLinkedDevicePromptAnimator = activity.noLinkedDevicePrompt?.animate()?.alpha(1.0f)
        noLinkedDevicePromptAnimator?.setDuration(400L)
        noLinkedDevicePromptAnimator?.withEndAction(EndActionRunnable(19))

        val cfuUpdatePromptAnimator = activity.cfuUpdatePrompt?.animate()?.alpha(1.0f)
        cfuUpdatePromptAnimator?.setDuration(400L)
        cfuUpdatePromptAnimator?.withEndAction(EndActionRunnable(20))

        activity.llTooltip.animate().alpha(1.0f).setDuration(400L)
    }

    companion object {
        /**
         * These three callbacks do nothing.
         */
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

/*
 * When the layout animation ends, fades the updater panel, the optional no-linked-device and
 * update prompts, and the tooltip to full opacity over 400 ms each. Each of the first three fades
 * hands its completion to a DashboardResetRunnable built with the activity and an index of 2, 3 or
 * 4. The companion helpers set the activity's animationEnd flag, reorder the option adapter's
 * items, rebuild the options menu, ask the onboarding presenter for a modal and then call
 * animationEnd(), in that order. The three helpers have identical bodies.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.view.animation.Animation

class RunLayoutAnimationListener(
    private val activity: DashboardActivityV2
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        // no-op
    }

    override fun onAnimationStart(animation: Animation?) {
        // no-op
    }

    companion object {
        fun completeLayoutEnd1(activity: DashboardActivityV2) {
            activity.animationEnd = true
            activity.homeOptionAdapter.updateItemOrder()
            activity.invalidateOptionsMenu()
            activity.onBoardingPresenter.showFittestModal(activity)
            activity.animationEnd()
        }

        fun completeLayoutEnd3(activity: DashboardActivityV2) {
            activity.animationEnd = true
            activity.homeOptionAdapter.updateItemOrder()
            activity.invalidateOptionsMenu()
            activity.onBoardingPresenter.showFittestModal(activity)
            activity.animationEnd()
        }

        fun completeLayoutEnd5(activity: DashboardActivityV2) {
            activity.animationEnd = true
            activity.homeOptionAdapter.updateItemOrder()
            activity.invalidateOptionsMenu()
            activity.onBoardingPresenter.showFittestModal(activity)
            activity.animationEnd()
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        val llUpdaterAnimator = activity.llUpdater.animate().alpha(1.0f)
        llUpdaterAnimator.setDuration(400L)
        // The runnable runs only if the fade ends normally; a cancelled fade skips it.
        llUpdaterAnimator.withEndAction(DashboardResetRunnable(activity, 2))

        // If the prompt is null, the safe calls skip the fade, and no runnable is built, because
        // arguments to a skipped call are not evaluated.
        val noLinkedDevicePromptAnimator = activity.noLinkedDevicePrompt?.animate()?.alpha(1.0f)
        noLinkedDevicePromptAnimator?.setDuration(400L)
        noLinkedDevicePromptAnimator?.withEndAction(DashboardResetRunnable(activity, 3))

        val cfuUpdatePromptAnimator = activity.cfuUpdatePrompt?.animate()?.alpha(1.0f)
        cfuUpdatePromptAnimator?.setDuration(400L)
        cfuUpdatePromptAnimator?.withEndAction(DashboardResetRunnable(activity, 4))

        // The tooltip fade has no end action.
        activity.llTooltip.animate().alpha(1.0f).setDuration(400L)
    }
}

package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.animation.Animator
import android.animation.ObjectAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup

import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial

/**
 * Transition that animates an int "backgroundColor" property, only on RazerT1Tutorial views.
 */
class ColorTransitionBackground : Transition() {
    private val PROPNAME_BACKGROUND = "com.daltanor.audiocompanion.ui.tutorial.firmware.ColorTransitionBackground:ColorTransitionBackground:background"
    private fun captureValues(values: TransitionValues) {
        values.values[PROPNAME_BACKGROUND] = values.view.background
    }

    override fun captureEndValues(values: TransitionValues?) {
        values?.values?.put(PROPNAME_BACKGROUND,values.view?.background)
    }

    val TRANSITION_PROPERTY = "backgroundColor"
    override fun captureStartValues(values: TransitionValues?) {
        values?.let { captureValues(it) }
    }


    /**
     * Returns an empty ObjectAnimator, never null, when either state is absent, the view is
     * another type, or the colors match.
     */
    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        if (startValues == null || endValues == null || endValues!!.view !is RazerT1Tutorial) {
            return ObjectAnimator()
        }

        // The values are read under TRANSITION_PROPERTY, while capture stores them under
        // PROPNAME_BACKGROUND; the cast needs an Int entry under this key.
        val startColor = startValues.values[TRANSITION_PROPERTY] as Int
        val endColor = endValues.values[TRANSITION_PROPERTY] as Int
        if (startColor == endColor) {
            return ObjectAnimator()
        } else {
            // Drives the view's "backgroundColor" setter through ofInt, so values step between the
            // raw ints rather than blending color channels.
            val animator = ObjectAnimator.ofInt(
                endValues.view as RazerT1Tutorial,
                TRANSITION_PROPERTY,
                startColor,
                endColor
            )
            animator.interpolator = CustomInterpolatorKt.getDefaultPath()
            return animator
        }
    }
}

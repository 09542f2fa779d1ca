/*
 * A framework transition that records each view's background drawable at the start and end of a
 * scene change. It animates only when the end view is a RazerT1Tutorial and both captured
 * backgrounds are ColorDrawables with different colors. In that case it returns an ObjectAnimator
 * that steps the view's backgroundColor from the start color to the end color. In every other case
 * it returns an empty ObjectAnimator, so the transition runs with no visible effect.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup

import com.daltanor.audiocompanion.ui.ui.RazerT1Tutorial

class ColorTransitionBackground : Transition() {
    private val PROPNAME_BACKGROUND = "com.daltanor.audiocompanion.ui.tutorial.firmware.ColorTransitionBackground:ColorTransitionBackground:background"
    private fun captureValues(values: TransitionValues) {
        values.values[PROPNAME_BACKGROUND] = values.view.background
    }

    override fun captureEndValues(values: TransitionValues?) {
        // Stores the same key as captureValues, but a null view stores a null background, which
        // later fails the ColorDrawable cast.
        values?.values?.put(PROPNAME_BACKGROUND,values.view?.background)
    }

    /**
     * ObjectAnimator resolves this name to the target's setBackgroundColor(int) setter by
     * reflection, so the target must expose that setter.
     */
    val TRANSITION_PROPERTY = "backgroundColor"
    override fun captureStartValues(values: TransitionValues?) {
        values?.let { captureValues(it) }
    }


    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // An empty animator is returned instead of null because the override declares a non-null
        // Animator.
        if (startValues == null || endValues == null || endValues!!.view !is RazerT1Tutorial) {
            return ObjectAnimator()
        }

        // The values are read under PROPNAME_BACKGROUND, where capture stores the background;
        // only a ColorDrawable background yields a color to animate.
        val startColor = (startValues.values[PROPNAME_BACKGROUND] as? ColorDrawable)?.color
        val endColor = (endValues.values[PROPNAME_BACKGROUND] as? ColorDrawable)?.color
        // Equal colors, such as an unchanged solid background, skip animation entirely.
        if (startColor == null || endColor == null || startColor == endColor) {
            return ObjectAnimator()
        } else {
            // Drives the view's "backgroundColor" setter through ofInt with an ARGB evaluator,
            // so values blend color channels.
            val animator = ObjectAnimator.ofInt(
                endValues.view as RazerT1Tutorial,
                TRANSITION_PROPERTY,
                startColor,
                endColor
            )
            animator.setEvaluator(ArgbEvaluator())
            animator.interpolator = CustomInterpolatorKt.getDefaultPath()
            return animator
        }
    }
}

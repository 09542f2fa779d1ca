/*
 * Resets the ripple on the tutorial view reached through the fragment's binding.
 */
package com.daltanor.audiocompanion.ui.tutorial

internal fun T1TutorialFragment.resetRippleStep() {
    binding.vwTutorial.resetRipple()
}

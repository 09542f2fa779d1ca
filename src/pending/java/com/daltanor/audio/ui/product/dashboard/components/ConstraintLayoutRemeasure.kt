/*
 * Flips remeasureRequesterState, which ConstraintLayoutMeasurePolicy reads during measure, and
 * sets d on the constraint set.
 */
package com.daltanor.audio.ui.product.dashboard.components

import androidx.constraintlayout.compose.ConstraintSet
import androidx.compose.runtime.MutableState

internal class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSet
) : Function0<Unit> {

    override fun invoke() {
        val mutableState: MutableState<Any> = remeasureRequesterState as MutableState<Any>
        val current = remeasureRequesterState.value as Boolean
        // Negating the value, rather than assigning true, makes the new value differ from the
        // previous one on every call.
        mutableState.value = !current
        constraintSet.d = true
    }
}

/*
 * Attaches a MeasurerHolder, the type ConstraintLayoutMeasurePolicy measures with, to a semantics
 * receiver through SemanticsHelper.
 */
package com.daltanor.audio.ui.product.dashboard.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import unnamed.MeasurerHolder
import unnamed.SemanticsHelper

internal class ConstraintLayoutSemantics(
    private val measurer: MeasurerHolder
) : Function1<SemanticsPropertyReceiver,Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsHelper.attachMeasurer(semanticsPropertyReceiver, measurer)
    }
}

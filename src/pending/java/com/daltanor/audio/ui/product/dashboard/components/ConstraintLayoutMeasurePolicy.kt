/*
 * Measures the constraint layout's children by handing them to the MeasurerHolder, then returns a
 * result whose placement step calls performLayout with the same measurables and map.
 */
package com.daltanor.audio.ui.product.dashboard.components

import java.util.LinkedHashMap

import androidx.constraintlayout.compose.ConstraintSet
import androidx.compose.ui.layout.Measurable
import unnamed.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.runtime.MutableState
import unnamed.MeasurerHolder
import unnamed.EmptyMap
import unnamed.MeasurePolicy

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: MeasurerHolder,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun measure_3p2s80s(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // A new map is made for each measure and passed to both performMeasure and performLayout.
        val contentMap = LinkedHashMap<Any?, Any?>()
        // These reads of contentTracker and of remeasureRequesterState below do not use the
        // values, but they tie measuring to both states.
        contentTracker.value
        val map = measurer.performMeasure(
            constraints, measureScope.layoutDirection, constraintSet,
            measurables, contentMap, optimizationLevel
        )
        remeasureRequesterState.value
        // The packed result is split into two parts: the high 32 bits become the first argument to
        // V and the low 32 bits the second. For example, (200 shl 32) or 48 splits into 200 and
        // 48.
        val intervals2 = (map shr 32).toInt()
        val intervals3 = (map and 4294967295L).toInt()
        return measureScope.V(intervals2, intervals3, EmptyMap.instance) {
            measurer.performLayout(it, measurables, contentMap)
        }
    }
}

/*
 * Holds where the tooltip popup should sit: an IntOffset whose x is the icon centre's shift from
 * the window centre and whose y is the icon height, plus the icon centre's absolute x. It behaves
 * as a value type, with component accessors, copy, and equals and hashCode built from both fields.
 */
package com.daltanor.audio.ui.components

import androidx.compose.ui.unit.IntOffset

internal class IconTooltipPosition(
    private val offset: IntOffset = IntOffset(0L),
    private val centerPositionX: Float = 0.0f,
) {

    operator fun component1(): IntOffset {
        return offset
    }

    operator fun component2(): Float {
        return centerPositionX
    }

    fun copy(offset: IntOffset = this.offset, centerPositionX: Float = this.centerPositionX): IconTooltipPosition {
        return IconTooltipPosition(offset, centerPositionX)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IconTooltipPosition) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode below.
        val i: Int = java.lang.Float.compare(centerPositionX, other.centerPositionX)
        return if (i == 0) true else false
    }

    fun getCenterPositionX(): Float {
        return centerPositionX
    }

    fun getOffset(): IntOffset {
        return offset
    }

    override fun hashCode(): Int {
        val i: Int = offset.hashCode() * 31
        return java.lang.Float.hashCode(centerPositionX) + i
    }

    override fun toString(): String {
        return "IconTooltipPosition(offset=$offset, centerPositionX=$centerPositionX)"
    }
}

/*
 * Nests a bottom-sheet value of id, visibility and user-action flags inside a namespace object.
 */
package com.daltanor.audio.ui.common

object ComponentAction {
    data class BottomSheet(
        val id: Int = -1,
        val show: Boolean = false,
        val userAction: Boolean = false,
    )
}

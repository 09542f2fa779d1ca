/*
 * Asks the adapter to rebind only the row at the given position.
 */
package com.daltanor.audiocompanion.ui.layla

fun LaylaMappingActivity.notifyItemChangedAt(position: Int) {
    adapter.notifyItemChanged(position)
}

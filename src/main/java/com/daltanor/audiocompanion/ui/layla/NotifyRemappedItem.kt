/*
 * Rebinds a single adapter row by index, the same call as notifyItemChangedAt.
 */
package com.daltanor.audiocompanion.ui.layla

fun LaylaMappingActivity.notifyRemappedItem(index: Int) {
    adapter.notifyItemChanged(index)
}

/*
 * Assigns the event to the adapter row whose button action key matches, then refreshes that row on
 * the main thread.
 */
package com.daltanor.audiocompanion.ui.layla

import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaylaMappingActivity.updateRemappingCoroutine(event: LaylaEvent, currentAction: LaylaAction) {
    // A row with this action key must exist, or the !! throws.
    val item = adapter.list.find { it.buttonAction.actionKey == currentAction.actionKey }!!
    val index = adapter.list.indexOf(item)
    item.assignedEvent = event

    withContext(Dispatchers.Main) {
        adapter.notifyItemChanged(index)
    }
}

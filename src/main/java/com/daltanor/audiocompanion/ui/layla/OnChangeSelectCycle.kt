/*
 * Suspending wrapper that passes the event and current action unchanged to the activity's
 * cycleBetweenDevices.
 */
package com.daltanor.audiocompanion.ui.layla

import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaEvent

suspend fun  LaylaMappingActivity.onChangeSelectCycle(event: LaylaEvent, currentAction: LaylaAction) {
    cycleBetweenDevices(event, currentAction)
}

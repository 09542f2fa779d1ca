/*
 * Delegates straight to checkResetState on the activity and adds no logic of its own.
 */
package com.daltanor.audiocompanion.ui.layla

fun LaylaMappingActivity.checkResetStateAfterCycle() {
    checkResetState()
}

/*
 * Pairs an action key with a remap event that may be null.
 */
package com.daltanor.device.manager.layla.remap.model

data class ActionEvent(
    val actionKey: String,
    val event: LaylaRemapEvent?
)

/*
 * Pairs one LaylaDevice with the list of ActionEvent values kept for it.
 */
package com.daltanor.device.manager.layla.remap.model

data class LaylaT3RemapParsedDevice(
    val device: LaylaDevice,
    val actions: List<ActionEvent>,
)

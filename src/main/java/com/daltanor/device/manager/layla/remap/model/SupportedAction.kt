/*
 * Serializable action description: key, sort position, assignable flag, string map, icons and the
 * SupportedEvent list it allows.
 */
package com.daltanor.device.manager.layla.remap.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportedAction(
    val actionKey: String,
    val sortOrder: Int,
    val assignable: Boolean,
    val outputString: Map<String, String>,
    val icon: String,
    val iconList: String,
    val supportedEvents: List<SupportedEvent>,
)

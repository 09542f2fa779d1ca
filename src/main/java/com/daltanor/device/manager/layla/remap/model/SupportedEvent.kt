/*
 * Describes one remappable event as an immutable value that kotlinx.serialization can read and
 * write.
 */
package com.daltanor.device.manager.layla.remap.model

import kotlinx.serialization.Serializable

/**
 * Serialized keys follow the property names, so renaming a property changes the format.
 */
@Serializable
data class SupportedEvent(
    val eventKey: String,
    val selectable: Boolean,
    val sortOrder: Int,
    val outputString: Map<String, String>,
    val iconList: String,
    val iconOption: String,
    val command: List<String>,
    val isSelected: Boolean
)

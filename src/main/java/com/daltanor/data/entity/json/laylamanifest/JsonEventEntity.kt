/*
 * Holds one event decoded by kotlinx.serialization, with sort order, a string map of outputs, icon
 * settings and a command list.
 */
package com.daltanor.data.entity.json.laylamanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only icon_list and icon_option use snake_case JSON keys; other keys must match property names.
 */
@Serializable
data class JsonEventEntity(
    val eventKey: String,
    val selectable: Boolean,
    val sortOrder: Int,
    val outputString: Map<String,String>,
    @SerialName("icon_list")val iconList:String,
    @SerialName("icon_option")val iconOption:String,
    val command: List<String>,
)

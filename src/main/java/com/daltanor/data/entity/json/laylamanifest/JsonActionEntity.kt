/*
 * Serializable holder for one JSON-decoded action record, with per-key output strings and icons.
 */
package com.daltanor.data.entity.json.laylamanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two event lists default to null and may be absent from the JSON, and iconList is read
 * from the "icon_list" key.
 */
@Serializable
data class JsonActionEntity(
	val actionKey: String,
	val sortOrder: Int,
	val assignable: Boolean,
	val outputString: Map<String, String>,
	val icon: String,
	@SerialName("icon_list") val iconList: String,
	val explicitIncludeSupportedEvents: List<String>? = null,
	val explicitExcludeSupportedEvents: List<String>? = null,
)

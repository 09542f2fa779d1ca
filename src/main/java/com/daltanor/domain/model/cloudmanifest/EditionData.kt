/*
 * Serializable pairing of a device key string with an EditionType, both required.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class EditionData(
    val deviceKey: String, val editionType: EditionType
)

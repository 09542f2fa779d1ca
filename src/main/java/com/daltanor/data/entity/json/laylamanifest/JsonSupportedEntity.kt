/*
 * Holds one supported-entity record decoded with kotlinx.serialization: identifiers, firmware
 * fields, image and name fields, and lists of actions, events and default mappings, with each
 * mapping entry decoded as a nested JsonDefaultMappingEntity.
 */
package com.daltanor.data.entity.json.laylamanifest

import kotlinx.serialization.Serializable

/**
 * Only the two edition maps have defaults, so only those keys may be missing from the input; a
 * missing key for any other property makes decoding throw.
 */
@Serializable
data class JsonSupportedEntity(
    val name: String,
    val audioDeviceKey: String,
    val productType: Int,
    val modelId: Int,
    val editionId: Int,
    val configOwner: String,
    val familyGroup: String,
    val fwtype: Int,
    val enabled: Boolean,
    val laylaMinFwVersion: String,
    val scanningService: String,
    val productImage: String,
    val productHeader: String,
    val scannedProductImage: String,
    val scannedProductName: Map<String, String>,
    val scannedProductEdition: Map<String, String>? = null,
    val supportedProductImage: String,
    val supportedProductNameImage: String,
    val supportedProductName: Map<String, String>,
    val supportedProductEdition: Map<String, String>? = null,
    val supportedActions: List<String>,
    val supportedEvents: List<String>,
    val defaultMapping: List<JsonDefaultMappingEntity>
)

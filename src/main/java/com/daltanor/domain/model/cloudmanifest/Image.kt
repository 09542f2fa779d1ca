/*
 * Groups ten required image strings for one product; none has a default, so kotlinx.serialization
 * decoding fails if any is missing.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val productListImage: String,
    val icProductImage: String,
    val productImageLeft: String,
    val productImageRight: String,
    val productImageLeftBack: String,
    val productImageRightBack: String,
    val editionImage: String,
    val knownDeviceLinearImage: String,
    val knownDeviceGridImage: String,
    val deviceInfoImage: String,

    )

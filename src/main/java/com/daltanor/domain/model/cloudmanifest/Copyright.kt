package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails unless all three keys are present.
 */
@Serializable
data class Copyright(
    val copyrightImage: String, val imageHeight: Int, val copyrightText: String
)

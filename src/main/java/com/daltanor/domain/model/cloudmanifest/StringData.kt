package com.daltanor.domain.model.cloudmanifest

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A data class used to hold the locale based strings in the cloud
 * manifest data model
 */
@Keep
@Serializable
data class StringData(
    val key: String,
    val value: String,
    val language: String,
    val region: String
)

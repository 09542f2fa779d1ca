/*
 * Serializable holder for two required string fields, eqList and eqLabel.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class ExtraUrls(
    val eqList: String,
    val eqLabel: String
)

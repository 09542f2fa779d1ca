/*
 * Serializable pair of optional scan type and scan value strings, both defaulting to null.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudScanConfigCache(

    val scanType: String? = null,

    val scanValue: String? = null

)

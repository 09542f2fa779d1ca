/*
 * Serializable holder for optional key, value, language and region strings plus a nested
 * CloudDeviceCache; fields missing from the input decode as null.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudStringCache (

    val key: String? = null,
    val value: String? = null,
    val language: String? = null,
    val region: String? = null,
    val realmDeviceEntity: CloudDeviceCache? = null
)

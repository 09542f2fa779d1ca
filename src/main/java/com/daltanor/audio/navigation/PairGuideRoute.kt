/*
 * Serializable destination in the sealed Route family, carrying one string, data.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PairGuideRoute(val data: String): Route

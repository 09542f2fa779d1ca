/*
 * Serializable Route destination whose only argument is the string held in data.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PairRoute(val data: String): Route

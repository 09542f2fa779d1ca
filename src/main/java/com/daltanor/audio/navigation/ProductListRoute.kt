/*
 * Serializable Route destination that carries a single string payload, data, when serialized.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ProductListRoute(val data: String): Route

/*
 * A serializable Route carrying a single string, data; kotlinx.serialization generates its
 * serializer from the constructor field.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LaylaRemapRoute(val data: String) : Route

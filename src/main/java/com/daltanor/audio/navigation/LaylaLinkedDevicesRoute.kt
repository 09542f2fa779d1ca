/*
 * A serializable Route whose only state is the string data; as a data class, two routes with equal
 * strings are equal.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LaylaLinkedDevicesRoute(val data: String) : Route

/*
 * A serializable Route with no payload; as a data object it has a single instance.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object MicEqualizerRoute : Route

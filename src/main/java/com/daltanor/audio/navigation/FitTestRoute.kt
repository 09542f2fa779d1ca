/*
 * Defines a serializable singleton Route with no fields, so it carries no arguments.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
public data object FitTestRoute : Route

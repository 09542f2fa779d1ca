/*
 * Serializable choice of edition styling: either a hex color string or a URL string, each encoded
 * with its variant's class name.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
sealed class EditionType {
    @Serializable
    data class Color(val hexColor: String) : EditionType()
    @Serializable
    data class URL(val url: String) : EditionType()
}

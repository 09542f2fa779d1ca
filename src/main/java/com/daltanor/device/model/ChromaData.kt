package com.daltanor.device.model

/**
 * Represents a data model for chroma.
 *
 * @property string The string value associated with the chroma data.
 */
data class ChromaData(
    val string: String
)

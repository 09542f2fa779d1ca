/*
 * Serializable wrapper for an integer list of chroma colors, defaulting to empty.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class ChromaColorListCache(
    val chromaColorList: List<Int> = listOf()
)

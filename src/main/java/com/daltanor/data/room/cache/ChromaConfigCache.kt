package com.daltanor.data.room.cache

import com.dorlaren.model.ChromaZone
import kotlinx.serialization.Serializable

/**
 * The stored form of the colour picker's ChromaConfiguration, a Java class that the serialization
 * plugin does not reach; its zones and their modes are serializable themselves.
 */
@Serializable
data class ChromaConfigCache(
    val chromaZoneList: ArrayList<ChromaZone>?,
    val selectedZoneIndex: Int,
    val commonLibColorList: ArrayList<Int>
)

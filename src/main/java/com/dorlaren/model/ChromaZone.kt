package com.dorlaren.model

import java.io.Serializable

/**
 * Represents a zone holding a list of Chroma modes and the selected one.
 */
@kotlinx.serialization.Serializable
data class ChromaZone(
    var title: String, var chromaModeList: ArrayList<ChromaKitMode>,
    var selectedModeIndex: Int = 0,
    var zoneIndexId: Int = 0, var isEnabled: Boolean = true
) : Serializable

package com.dorlaren.model

import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.properties.ChromaPropertyLevels
import com.dorlaren.model.properties.WavePatterns
import java.io.Serializable

/**
 * Represents a Chroma lighting mode with its colors, icons and settings.
 */
@kotlinx.serialization.Serializable
data class ChromaKitMode(
    var notificationEnabled: Boolean, val modeId: Int, var chromaName: String,
    val iconDashboard: Int, val iconDefault: Int, val iconSelected: Int,
    val colors: ArrayList<Int>, val intensities: ArrayList<Int>,
    val modeProperties: ArrayList<ChromaModeProperty>, val isSelectable: Boolean,

    var notificationData: ChromaNotificationProperty = ChromaNotificationProperty("", false,  false),

    var ledBrightness: ChromaPropertyLevels = ChromaPropertyLevels.MEDIUM,
    val hasFirmwareColor: Boolean = false,
    val hasUserSelection: Boolean = false,

    var isUserColorModeActivated: Boolean = true,
    var isSecondColorIsMuted: Boolean = false,
    var selectedColorPosition: Int = 0,
    var classNameToMatch: String = "",
    var supportedWavePatterns: WavePatterns? = null
) : Serializable

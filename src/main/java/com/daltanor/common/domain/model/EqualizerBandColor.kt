package com.daltanor.common.domain.model

import unnamed.h76

/**
 * Both lists default to empty, so a color built with no arguments carries no stops and no range.
 */
data class EqualizerBandColor(
    val colorStops: List<h76> = emptyList(),
    val colorRange: List<h76> = emptyList()
)

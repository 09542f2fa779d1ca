/*
 * Groups an equalizer's per-band lists into one immutable value, with every list empty by default.
 */
package com.daltanor.common.domain.model

import kotlin.collections.emptyList

/**
 * The constructor does not check that the lists have the same length, so reading one list by an
 * index taken from another depends on the caller.
 */
data class EqualizerBand(
    val names: List<String> = emptyList(),
    val values: List<Int> = emptyList(),
    val defaultValues: List<Int> = emptyList(),
    val footstepValues: List<Int> = emptyList(),
    val labels: List<EqualizerBandLabel> = emptyList(),
    val labelIds: List<Pair<Int, List<Int>>> = emptyList(),
    val colors: List<EqualizerBandColor> = emptyList()
)

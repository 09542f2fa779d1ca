/*
 * Holds one equalizer entry as an immutable value: its display data, state flags and group fields,
 * plus one nested EqualizerBand. Every property has a default, so callers may set only some of
 * them.
 */
package com.daltanor.common.domain.model

/**
 * As a data class, equality compares every property, including the nested band, and changes are
 * made through copy(). Numeric fields default to -1, while hidden, hasCloud and isAdded default to
 * true.
 */
data class Equalizer(
    val id: Int = -1,
    val pid: Int = -1,
    val vid: Int = -1,
    val pos: Int = -1,
    val iconResId: Int = -1,
    val iconUrl: String = "",
    val title: String = "",
    val shortTitle: String = "",
    val selected: Boolean = false,
    val enabled: Boolean = false,
    val hidden: Boolean = true,
    val reorderable: Boolean = false,
    val editable: Boolean = false,
    val userCustom: Boolean = false,
    val isCustom: Boolean = false,
    val hasPreset: Boolean = false,
    val groupId: Int = -1,
    val groupValue: Int = -1,
    val groupTitle: String = "",
    val band: EqualizerBand = EqualizerBand(),
    val hasCloud: Boolean = true,
    val isAdded: Boolean = true,
    val isNotify: Boolean = false,
    val analyticsName: String = ""
)

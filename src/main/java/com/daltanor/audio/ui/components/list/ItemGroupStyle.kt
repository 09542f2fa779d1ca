/*
 * Closed set of two group styles, Default and Settings, usable in exhaustive when-expressions.
 */
package com.daltanor.audio.ui.components.list

sealed class ItemGroupStyle {
    data object Default: ItemGroupStyle()
    data object Settings: ItemGroupStyle()
}

package com.daltanor.audio.ui.components.list

/** How a row's button widget is drawn. */
sealed class ItemButtonStyle {
    data object Filled : ItemButtonStyle()
    data object FilledTonal : ItemButtonStyle()
    data object Outlined : ItemButtonStyle()
    data object Unfilled : ItemButtonStyle()
}

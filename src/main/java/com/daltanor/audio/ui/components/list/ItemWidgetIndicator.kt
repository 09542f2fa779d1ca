/*
 * Sealed set of widget indicators, whose only member is the Progress object.
 */
package com.daltanor.audio.ui.components.list

sealed class ItemWidgetIndicator {
    data object Progress: ItemWidgetIndicator()
}

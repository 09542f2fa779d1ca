/*
 * Describes the widgets that can appear in a list item as a sealed set of immutable data classes,
 * with no drawing code of its own. Every variant carries the same container properties
 * (identifiers, key, visibility, accessibility text, size and padding), plus fields of its own.
 * Because the class is sealed, a `when` over ItemWidget can be exhaustive, so adding a variant
 * makes such `when` expressions without an `else` branch fail to compile until they handle it.
 * Data classes give value equality and copy(), so a change in state means building a new instance
 * rather than mutating one.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DpSize

sealed class ItemWidget {
    /**
     * Every variant defaults id, fid and gid to -1 and key to an empty string, so instances built
     * with defaults share these values and cannot be told apart by them.
     */
    abstract val id: Int
    abstract val fid: Int
    abstract val gid: Int
    abstract val key: String
    abstract val visible: Boolean
    abstract val contentDescription: String
    /**
     * DpSize.Unspecified is the default in every variant except RadioButton, so any sizing that
     * reads this value must handle the unspecified case.
     */
    abstract val containerSize: DpSize
    abstract val containerPadding: PaddingValues

    data class Text(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val enabled: Boolean = true,
        val text: String = "",
        val textColor: Color = Color.Unspecified,
    ) : ItemWidget()

    /**
     * Defaults to the Filled style, whereas IconButton defaults to Unfilled, so switching between
     * these two variants changes the look unless style is passed explicitly.
     */
    data class Button(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val enabled: Boolean = true,
        val clickable: Boolean = true,
        val style: ItemButtonStyle = ItemButtonStyle.Filled,
        val text: String = "",
    ) : ItemWidget()

    data class Switch(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val checkable: Boolean = true,
        val enabled: Boolean = true,
        val checked: Boolean = false,
    ) : ItemWidget()

    /**
     * This is the only variant whose containerSize defaults to ItemDefaults.widgetDefaultDpSize
     * instead of DpSize.Unspecified.
     */
    data class RadioButton(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = ItemDefaults.widgetDefaultDpSize,
        override val containerPadding: PaddingValues = PaddingValues(),
        val clickable: Boolean = true,
        val enabled: Boolean = true,
        val selected: Boolean = false,
    ) : ItemWidget()

    /**
     * Has both the inherited visible flag and its own hidden flag, each with an independent
     * default (true and false).
     */
    data class Indicator(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val indicator: ItemWidgetIndicator = ItemWidgetIndicator.Progress,
        val hidden: Boolean = false,
    ) : ItemWidget()

    /**
     * Offers three image sources (URL, resource id and vector), each defaulting to an empty
     * string, -1 or null; which one is drawn is left to the code that renders it.
     */
    data class IconButton(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val imageUrl: String = "",
        val imageResId: Int = -1,
        val imageVector: ImageVector? = null,
        val imageUrlPlaceHolderResId: Int = -1,
        val imageTintColor: Color = Color.Unspecified,
        val useImageTintColor: Boolean = true,
        val enabled: Boolean = true,
        val style: ItemButtonStyle = ItemButtonStyle.Unfilled,
        val text: String = "",
    ) : ItemWidget()

    /**
     * Unlike Button and RadioButton, clickable defaults to false here, and imageSize is kept
     * separate from containerSize.
     */
    data class Image(
        override val id: Int = -1,
        override val fid: Int = -1,
        override val gid: Int = -1,
        override val key: String = "",
        override val visible: Boolean = true,
        override val contentDescription: String = "",
        override val containerSize: DpSize = DpSize.Unspecified,
        override val containerPadding: PaddingValues = PaddingValues(),
        val imageUrl: String = "",
        val imageResId: Int = -1,
        val imageVector: ImageVector? = null,
        val imagePlaceHolderResId: Int = -1,
        val imageTintColor: Color = Color.Unspecified,
        val imageSize: DpSize = DpSize.Unspecified,
        val useImageTintColor: Boolean = true,
        val clickable: Boolean = false,
    ) : ItemWidget()
}

/*
 * Draws one equalizer entry as a list row: a leading image, the name with an optional type
 * subtitle, and a trailing group of optional action buttons. The item's isActive and isEnabled
 * state decide the background and which controls show or are enabled. The caller's show flags
 * decide which buttons appear. Each tapped control hands the same item back through its own
 * callback. The sibling list is used only to decide whether removal must be blocked.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItemHeadline
import com.daltanor.audio.ui.components.list.ListItemSupportText
import com.daltanor.audio.ui.product.equalizer.v2.model.EQType
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import coil.ImageLoader

/**
 * showClicked decides whether a tap on the row reaches onClick, and each other show flag gates one
 * trailing control. customNumber only changes the esports subtitle, and setRightNumber prefixes
 * the name with item.order.
 */
@Composable
fun V2EQRow(
    textUtils: TextUtils,
    item: V2EqUIData,
    list: List<V2EqUIData> = emptyList(),
    showClicked: Boolean = false,
    onClick: (V2EqUIData) -> Unit = {},
    showEdit: Boolean = false,
    onEdit: (V2EqUIData) -> Unit = {},
    showSetDefault: Boolean = false,
    enableSetDefault: Boolean = false,
    onSetDefault: (V2EqUIData) -> Unit = {},
    showAddRemove: Boolean = false,
    onAddRemove: (V2EqUIData) -> Unit = {},
    extraView: @Composable (() -> Unit)? = null,
    imageLoader: ImageLoader,
    customNumber: Int? = null,
    setRightNumber: Boolean = false,
) {

    // Active items get a tinted surface; inactive ones use Color.Unspecified, so no background
    // colour is painted.
    val itemColor = if (item.isActive.value) MaterialTheme.colorScheme.surfaceContainerLow else Color.Unspecified

    // Both branches keep a 64dp minimum height, whether or not a subtitle is shown; only the click
    // handling differs.
    val rowModifier = if (showClicked) {
        Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .background(itemColor)
            .clickable { onClick(item) }
    } else {
        // Consumes clicks without a ripple so the row does not react
        Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp)
            .background(itemColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {}
    }

    // The padding is applied after the background and clickable, so the 4dp vertical inset stays
    // inside the tinted, tappable area.
    Row(
        modifier = rowModifier
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // For example, order 3 and name "Bass" give "3. Bass".
        val name = if (setRightNumber)
            "${item.order}. ${item.name}"
        else item.name
        // The first matching branch wins. An esports item with customNumber 2 gets the esports
        // label followed by " 2". Without a number it gets the label alone, and standard items get
        // their own label. Any other type yields an empty string, which hides the subtitle below.
        val subtitleText = when {
            item.type == EQType.ESPORTS && customNumber != null -> {
                "${textUtils.getString(R.string.esports)} $customNumber"
            }
            item.type == EQType.ESPORTS -> {
                textUtils.getString(R.string.esports)
            }
            item.type == EQType.STANDARD -> {
                textUtils.getString(R.string.standard)
            }
            else -> {
                ""
            }
        }
        // Loads item.imageUrl into a 48dp square with a 4dp start inset, using the placeholder
        // resource as fallback.
        ItemWidget(
            widget = ItemWidget.Image(
                contentDescription = "${item.name}  icon",
                containerPadding = PaddingValues(start = 4.dp),
                imageUrl = item.imageUrl,
                imagePlaceHolderResId = item.placeHolderDrawableResId,
                imageTintColor = MaterialTheme.colorScheme.onSurface,
                imageSize = DpSize(48.dp, 48.dp),
            ),
            imageLoader = imageLoader,
        )

        // weight(1f) gives the text all the width left after the image and trailing controls, so a
        // long name is cut at one line instead of pushing the buttons out.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            ListItemHeadline(
                text = name,
                maxLines = 1,
            )
            if (subtitleText.isNotEmpty()) {
                ListItemSupportText(
                    modifier = Modifier.padding(top = 3.dp),
                    text = subtitleText,
                )
            }
        }

        Box(modifier = Modifier.padding(end = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Caller-supplied content is placed first, to the left of the built-in buttons.
                extraView?.invoke()

                // Only esports items get the swap button. When enableSetDefault is true the icon
                // is dimmed to 38% alpha and the button is disabled. When it is false the icon has
                // full tint and is tappable.
                if (showSetDefault && item.type == EQType.ESPORTS) {
                    ItemWidget(
                        widget = ItemWidget.IconButton(
                            imageResId = R.drawable.ic_swap,
                            contentDescription = "Swap EQ ${item.name}",
                            imageTintColor = if (enableSetDefault) {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            enabled = !enableSetDefault,
                        ),
                        onClickWidget = { _, _ ->
                            onSetDefault(item)
                        })
                }
                if (showAddRemove) {
                    // The last remaining standard EQ cannot be removed
                    val removeDisabled = item.isEnabled.value &&
                        item.type == EQType.STANDARD &&
                        list.count { it.type == EQType.STANDARD } == 1
                    // For an enabled standard item, when the list holds exactly one standard
                    // entry, the button shows Remove but is dimmed and disabled. The click handler
                    // checks removeDisabled again before calling onAddRemove. With an empty list
                    // the count is 0, so removal is never blocked. Items that are not enabled show
                    // Add and are never blocked.
                    ItemWidget(
                        widget = ItemWidget.IconButton(
                            contentDescription = if (item.isEnabled.value) "Remove EQ ${item.name}" else "Add EQ ${item.name}",
                            imageVector = if (item.isEnabled.value) Icons.Outlined.Remove else Icons.Outlined.Add,
                            imageTintColor = if (removeDisabled) {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            enabled = !removeDisabled
                        ),
                        onClickWidget = { _, _ ->
                            if (!removeDisabled) onAddRemove(item)
                        })
                }

                // The edit button appears only for the active item, and only when the caller asks
                // for it.
                if (showEdit && item.isActive.value) {
                    ItemWidget(
                        widget = ItemWidget.IconButton(
                            contentDescription = "Customize EQ",
                            imageVector = Icons.Outlined.Edit,
                            imageTintColor = MaterialTheme.colorScheme.onSurface
                        ),
                        onClickWidget = { _, _ ->
                            onEdit(item)
                        })

                }
            }
        }

    }
}

/*
 * Builds the equalizer customisation panel: a tappable header above a scrollable column holding
 * preset chips, the EQ band widget and a reset button. A remembered flag, seeded from
 * presetChipsEnable, is passed to the widget as its edit state and is set to true when the header
 * image is tapped. Band edits, preset taps, reset presses and toggle changes are handed straight
 * to the caller's callbacks, and no EQ values are held here.
 */
package com.daltanor.audio.ui.product.common.equalizer

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeHorizontalChips
import com.daltanor.audio.ui.components.ThemeLabelLargeText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.OptionColumn
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R
import androidx.compose.foundation.layout.Box
import coil.ImageLoader

@Composable
fun V2EqCustomiseOption(
    headerTitle: String? = "",
    headerSubtitle: String? = "",
    headerIcon: ItemWidget.Image,
    headerTitleActionItem: ImageLoader? = null,
    eqWidgetBand: V2EqCustomiseWidgetBand,
    onEqCustomiseChanged: (Int, Int, Boolean) -> Unit,
    presetChips: List<ItemChip>? = emptyList(),
    onPresetChipClick: ((Int) -> Unit)? = null,
    isLoading: Boolean = true,
    editable: Boolean = false,
    onResetClick: (() -> Unit)? = null,
    onHeaderClick: (() -> Unit)? = {},
    presetChipsEnable: Boolean = false,
    isIndiaRegion: Boolean = true,
    onToggleCheck: (() -> Unit)? = null
) {

    // A null preset list becomes empty, so PresetChips then draws nothing.
    val chips = presetChips.orEmpty()
    // Whether the EQ widget can be edited; switched on once the header is tapped
    val editEnabled = remember { mutableStateOf(presetChipsEnable) }

    fun isSwitchChecked(): Boolean = editEnabled.value

    fun setSwitchChecked(value: Boolean) {
        editEnabled.value = value
    }

    @Composable
    fun renderContentHeader() {
        // The tap first turns editing on and then notifies the caller, so the widget recomposes as
        // editable even when onHeaderClick is null.
        ContentHeader(
            title = headerTitle.orEmpty(),
            subtitle = headerSubtitle.orEmpty(),
            image = headerIcon,
            onImageTapped = { _: Int, _: ItemWidget ->
                setSwitchChecked(true)
                onHeaderClick?.invoke()
            }
        )
    }

    @Composable
    fun renderBandContent() {
        // The scroll position is remembered, so it survives recomposition while this content stays
        // in the composition.
        val scrollState = rememberScrollState()
        val scrollModifier = Modifier.verticalScroll(scrollState)

        Column(
            modifier = scrollModifier
        ) {
            // With a null onPresetChipClick, tapping a chip does nothing.
            PresetChips(
                modifier = Modifier.padding(top = 16.dp),
                presets = chips,
                onPresetClick = { presetId ->
                    onPresetChipClick?.invoke(presetId)
                }
            )

            // Adds a 16dp gap only when the header has no subtitle; a subtitle of "Bass" skips the
            // gap.
            if (headerSubtitle.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
            }

            val configuration = LocalConfiguration.current
            // Screen width and height in dp come from the current configuration and are read again
            // when the configuration changes; isIndiaRegion is passed as isDeductionPossible.
            V2EqCustomiseWidget(
                headerTitleActionItem = headerTitleActionItem,
                widthDp = configuration.screenWidthDp,
                heightDp = configuration.screenHeightDp,
                band = eqWidgetBand,
                onEqCustomiseChanged = onEqCustomiseChanged,
                editEnabled = isSwitchChecked(),
                isDeductionPossible = isIndiaRegion,
                onToggleChanged = onToggleCheck
            )

            // The reset button appears only while isLoading is true, and editable is passed as the
            // button's third argument.
            if (isLoading) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    ThemeFilledButton(
                        Modifier.padding(top = 16.dp, bottom = 20.dp),
                        stringResource(R.string.reset),
                        editable
                    ) { onResetClick?.invoke() }
                }
            }
        }
    }

    // The header goes in the title slot and the scrollable band content in the content slot.
    OptionColumn(
        title = {
            renderContentHeader()
        },
        content = {
            renderBandContent()
        }
    )
}

@Composable
private fun PresetChips(
    modifier: Modifier = Modifier,
    presets: List<ItemChip>,
    onPresetClick: (Int) -> Unit
) {
    // An empty list returns early, so neither the label nor the chip row is drawn.
    if (presets.isEmpty()) return
    Column(modifier = modifier) {
        ThemeLabelLargeText(
            text = stringResource(R.string.eq_custom_presets_desc),
            modifier = Modifier.padding(horizontal = 16.dp),
            maxLines = 2
        )
        ThemeHorizontalChips(
            list = presets,
            onClick = { onPresetChipClick(onPresetClick, it) }
        )
    }
}

/**
 * Passes only the chip's id to the callback, so a preset is identified by that id alone.
 */
private fun onPresetChipClick(onPresetClick: (Int) -> Unit, itemChip: ItemChip) {
    onPresetClick.invoke(itemChip.id)
}

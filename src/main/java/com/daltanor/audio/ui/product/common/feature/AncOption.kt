package com.daltanor.audio.ui.product.common.feature

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.list.HSliderField
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

/**
 * The ANC option sheet: one row per mode and, unless the selected mode hides it, the level
 * slider (enabled only when the mode has a level). FeatureOption shows it.
 *
 * A tap on an enabled row selects the mode and reports ("", selectedNote); a tap on a disabled
 * row sends nothing and reports (disabledNote, "").
 */
@Composable
fun AncOption(
    model: AncOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onSelect: ((note: String, selectedNote: String) -> Unit)? = null
) {
    val uiState by model.uiState.collectAsState()

    OptionVList(
        title = { ContentHeader(title = stringResource(R.string.active_noise_cancellation)) },
        count = uiState.items.size,
        contentFooter = {
            if (!uiState.levelHidden) {
                HSliderField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = uiState.hasLevel,
                    label = stringResource(R.string.anc_level),
                    value = uiState.level,
                    // The text truncates toward zero: 3.7 shows as "3" while the slider keeps 3.7.
                    valueText = uiState.level.toInt().toString(),
                    steps = uiState.levelSteps,
                    valueRange = uiState.levelMin..uiState.levelMax,
                    onValueChange = { level, finished ->
                        model.processAction(AncAction.SetLevel(featureIndex, level, finished))
                    },
                    contentDescription = stringResource(R.string.active_noise_cancellation) +
                        stringResource(R.string.anc_level) + uiState.level.toInt()
                )
            }
        }
    ) {
        uiState.items.forEachIndexed { index, item ->
            VListItem(
                item = item,
                onClick = { _: ListItem ->
                    if (item.selectable.enabled) {
                        model.processAction(AncAction.SetValue(featureIndex, index))
                        onSelect?.invoke("", item.selectedNote)
                    } else {
                        onSelect?.invoke(item.disabledNote, "")
                    }
                }
            )
        }
    }
}

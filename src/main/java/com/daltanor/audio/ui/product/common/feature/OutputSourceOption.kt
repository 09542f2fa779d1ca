/*
 * Shows a header, a single-choice row of segmented buttons built from the view model's option
 * list, and a tip below it. Tapping a segment sends SetIndex(featureIndex, index) to the model and
 * then calls onSelected. Which segment is highlighted comes only from each item's selected flag in
 * the collected state, so the highlight moves only after the model publishes new state.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.Tip
import com.daltanor.audio.ui.components.list.OptionColumn
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

/**
 * featureIndex is never shown on screen; it is only passed along inside each SetIndex action.
 */
@Composable
fun OutputSourceOption(
    model: OutputSourceOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onSelected: () -> Unit,
) {
    // Because collectAsState is called without an initial value, uiState must be a StateFlow, and
    // each new value it emits triggers recomposition.
    val uiState by model.uiState.collectAsState()
    OptionColumn(
        title = {
            ContentHeader(
                title = stringResource(R.string.headset_toggle),
                subtitle = stringResource(R.string.switch_to_your_headset_mic_supported_that_s_connected_via_the_aux_port_on_the_soundbar)
            )
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 25.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                space = 0.dp,
            ) {
                // itemShape needs the total count to round only the outer corners: with 3 items,
                // index 0 is rounded on the start side, index 2 on the end side, and index 1 is
                // square.
                val count = uiState.items.size
                // If items is empty, the row draws no buttons. The click lambda is remembered and
                // rebuilt only when model, featureIndex, index or onSelected changes;
                // processAction runs before onSelected.
                uiState.items.forEachIndexed { index, option ->
                    val onClick = remember(model, featureIndex, index, onSelected) {
                        { model.processAction(OutputSourceOptionUiAction.SetIndex(featureIndex, index)); onSelected() }
                    }
                    SegmentedButton(
                        selected = option.selected,
                        onClick = onClick,
                        shape = SegmentedButtonDefaults.itemShape(index = index, count = count),
                    ) {
                        Text(
                            text = option.title
                        )
                    }
                }
            }
            Tip(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(R.string.tip_active_headset_toggle_on_the_soundar_by_pressing_both_the_source_and_chroma_buttons_together),
            )
        }
    }
}

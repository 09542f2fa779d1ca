package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

/**
 * The AI mic option sheet: one row per level; a tap sends the row's position as the chosen value
 * and then calls onSelect. FeatureOption shows it.
 */
@Composable
fun AiMicOption(
    model: AiMicOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onSelect: () -> Unit
) {
    val uiState by model.uiState.collectAsState()

    OptionVList(
        title = {
            ContentHeader(
                title = stringResource(R.string.ai_mic),
                subtitle = stringResource(R.string.ai_mic_desc)
            )
        },
        count = uiState.items.size
    ) {
        uiState.items.forEachIndexed { index, item ->
            VListItem(
                item = item,
                onClick = { _: ListItem ->
                    model.processAction(AiMicAction.SetOption(featureIndex, index))
                    onSelect()
                }
            )
        }
    }
}

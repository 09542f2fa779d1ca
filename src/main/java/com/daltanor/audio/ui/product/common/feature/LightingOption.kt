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
import java.util.Locale

/**
 * The lighting option sheet: the lighting modes (cycle, fixed) and the brightness slider, fixed
 * to 1..5 with 3 steps between. FeatureOption shows it.
 */
@Composable
fun LightingOption(
    model: LightingOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onSelect: () -> Unit
) {
    val viewState by model.viewState.collectAsState()

    OptionVList(
        title = { ContentHeader(title = stringResource(R.string.lighting)) },
        count = viewState.items.size,
        contentFooter = {
            HSliderField(
                modifier = Modifier.padding(horizontal = 16.dp),
                label = stringResource(R.string.brightness).uppercase(Locale.ROOT),
                value = viewState.level,
                valueText = viewState.level.toInt().toString(),
                steps = 3,
                valueRange = 1f..5f,
                onValueChange = { level, _ ->
                    model.processAction(LightingOptionUiAction.Slide(featureIndex, level.toInt()))
                },
                contentDescription = stringResource(R.string.lighting) +
                    stringResource(R.string.brightness) + viewState.level.toInt()
            )
        }
    ) {
        viewState.items.forEachIndexed { index, item ->
            VListItem(
                item = item,
                onClick = { _: ListItem ->
                    model.processAction(LightingOptionUiAction.Select(featureIndex, index))
                    onSelect()
                }
            )
        }
    }
}

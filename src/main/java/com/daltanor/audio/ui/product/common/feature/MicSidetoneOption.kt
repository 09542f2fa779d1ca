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
import com.daltanor.audio.ui.components.list.OptionColumn
import com.daltanor.common.R
import java.util.Locale

/**
 * The mic sidetone sheet: a single volume slider. FeatureOption shows it and passes no confirm
 * callback.
 */
@Composable
fun MicSidetoneOption(
    model: MicSidetoneOptionViewModel = hiltViewModel(),
    featureIndex: Int
) {
    val uiState by model.uiState.collectAsState()
    val item = uiState.item
    val label = stringResource(R.string.mic_monitoring_sidetone_all_caps)

    OptionColumn {
        HSliderField(
            modifier = Modifier.padding(horizontal = 16.dp),
            label = label.uppercase(Locale.ROOT),
            value = item.value,
            valueText = item.percentValue.toString(),
            steps = item.steps,
            valueRange = item.valueRange,
            onValueChange = { value, _ ->
                model.processAction(MicSidetoneOptionUiAction.OnChangeSlider(featureIndex, value))
            },
            // Parts separated by spaces, with the float value ("... 2.0").
            contentDescription = label + " " + stringResource(R.string.anc_level) + " " + item.value
        )
    }
}

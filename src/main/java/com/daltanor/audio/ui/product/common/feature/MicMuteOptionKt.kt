/*
 * Shows the mic mute/unmute option by collecting the view model's state and passing it into an
 * OptionColumn. The header slot gets a localized title with the state's subtitle, and the
 * description slot gets the state's description as body text. The other two slots are given empty
 * lambdas. Each new state emitted by the view model recomposes both sections.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.OptionColumn
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun MicMuteOption(
    model: MicMuteOptionViewModel = hiltViewModel()
) {
    // The state starts with empty strings, so the header subtitle and description render blank
    // until the view model's coroutine fills them in.
    val uiState by model.uiState.collectAsState()

    // The slots are passed by position. The second and fourth lambdas are deliberately empty.
    OptionColumn(
        Modifier,
        {
            headerSection(uiState)
        },
        {},
        {
            descriptionSection(uiState)
        },
        {}
    )
}

@Composable
private fun headerSection(uiState: MicMuteOptionUiState) {
    ContentHeader(
        title = stringResource(R.string.mic_mute_unmute),
        subtitle = uiState.subTitle
    )
}

@Composable
private fun descriptionSection(uiState: MicMuteOptionUiState) {
    Column(
        modifier = Modifier.padding(
            horizontal = ItemDefaults.spacerSmall,
            vertical = ItemDefaults.spacerSmall
        )
    ) {
        ThemeBodyMediumText(text = uiState.description)
    }
}

package com.daltanor.audio.ui.product.pairguide.component

import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeTitleLargeText
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audiocompanion.R
import com.daltanor.common.R as CommonR

@Composable
fun pairingInstructionLottie() {
    // The tint comes from the current theme colour scheme, so the animation follows the active
    // palette.
    LottieContent(
        modifier = Modifier.width(350.dp),
        resId = R.raw.lottie_amelia_2025_pairing_instruction,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * This draws nothing and takes up no space, for guide steps that have no extra content.
 */
@Composable
fun emptyPairingContent() {
}

@Composable
fun pairingEnterModeText() {
    Column(
        modifier = Modifier.padding(ItemDefaults.spacerLarge)
    ) {
        ThemeTitleLargeText(
            text = stringResource(CommonR.string.enter_pairing_mode)
        )

        // Puts a fixed 8 dp gap between the title and its description.
        Spacer(modifier = Modifier.height(8.dp))

        ThemeBodyMediumText(
            text = stringResource(CommonR.string.enter_pairing_mode_desc)
        )
    }
}

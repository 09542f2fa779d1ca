/*
 * Builds the pairing-guide UI: a clickable row that names the pairing instructions, and a screen
 * dialog that plays a theme-tinted Lottie animation, shows enter-pairing-mode text and offers a
 * Next button. PairingGuideDialog renders only while its PairGuideDialogItem has show set and the
 * guide type is Default. Back and Next presses become PairAction calls on PairViewModel, and
 * closing depends on the view model clearing show. The small composables are passed as slots into
 * GuideContentLayout together with the button.
 */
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
import com.daltanor.common.R as CommonR
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.dialog.ThemeScreenDialog
import com.daltanor.audio.ui.product.pair.PairAction
import com.daltanor.audio.ui.product.pair.PairGuideDialogItem
import com.daltanor.audio.ui.product.pair.PairGuideType
import com.daltanor.audio.ui.product.pair.PairViewModel
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/**
 * The animation is fixed at 350 dp wide, whatever the screen width.
 */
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
 * Draws nothing, so the dialog's action-icon slot stays empty.
 */
@Composable
fun emptyPairingContent() {
}

@Composable
fun pairingEnterModeText() {
    // The large item spacing pads the title and description block, with an 8 dp gap between the
    // two texts.
    Column(
        modifier = Modifier.padding(ItemDefaults.spacerLarge)
    ) {
        ThemeTitleLargeText(
            text = stringResource(CommonR.string.enter_pairing_mode)
        )

        Spacer(modifier = Modifier.height(8.dp))

        ThemeBodyMediumText(
            text = stringResource(CommonR.string.enter_pairing_mode_desc)
        )
    }
}

/**
 * A clickable row with an info icon and the pairing instructions label.
 *
 * @param modifier Applied to the outer column and to the clickable row.
 * @param strings Resolves the displayed texts.
 * @param onClick Called when the row is clicked.
 */
@Composable
fun PairingGuideButton(
    modifier: Modifier = Modifier,
    strings: TextUtils,
    onClick: () -> Unit,
) {
    // The column fills the width and centres the row, so the clickable area covers only the icon
    // and label, not the whole line.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before clickable in the chain, so the 6 dp and 4 dp padding sits outside
        // the area that reacts to clicks.
        Row(
            modifier = modifier
                .background(Color.Transparent)
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description joins the instructions label and the icon word with a space,
            // for example "label icon".
            Image(
                imageVector = Icons.Rounded.Info,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                contentDescription = strings.getString(R.string.pairing_instructions) + " " +
                    strings.getString(R.string.icon),
            )
            ThemeText(
                Modifier.padding(start = 8.dp),
                strings.getString(R.string.pairing_instructions),
                MaterialTheme.typography.bodyMedium,
                MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Shows the pairing guide dialog for the given item; only the default guide type has content.
 */
@Composable
fun PairingGuideDialog(
    pairModel: PairViewModel,
    dialog: PairGuideDialogItem,
) {
    // When show is false nothing is composed, so the dialog disappears as soon as the view model
    // clears the flag.
    if (!dialog.show) return

    // Any guide type other than Default falls into the empty branch and renders nothing, even when
    // show is true.
    when (dialog.guideType) {
        PairGuideType.Default -> EarbudsPairingGuide(
            onBack = { pairModel.processAction(PairAction.ShowPairGuideDialog(dialog.guideType, false)) },
            onShowSettings = { pairModel.processAction(PairAction.ShowSettings) },
            onNextButtonClick = { step -> if (step == 0) pairModel.processAction(PairAction.ShowKnownDevices) },
        )

        else -> {}
    }
}

/**
 * @param onBack Closes the dialog.
 * @param onShowSettings Not used by the dialog content.
 * @param onNextButtonClick Called with the step index (0) when the next button is clicked.
 */
@Composable
private fun EarbudsPairingGuide(
    onBack: () -> Unit,
    onShowSettings: () -> Unit,
    onNextButtonClick: (Int) -> Unit,
) {
    // The action click is a no-op, which matches the empty action-icon slot.
    ThemeScreenDialog(
        title = stringResource(R.string.pairing_instructions),
        onBack = onBack,
        actionIcon = { emptyPairingContent() },
        onActionClick = {},
        content = {
            GuideContentLayout(
                Modifier.background(MaterialTheme.colorScheme.background),
                { pairingInstructionLottie() },
                { pairingEnterModeText() },
            ) {
                // The button always reports the fixed step 0, so the caller cannot tell one press
                // from another.
                ThemeFilledButton(
                    text = stringResource(R.string.next),
                    onClick = { onNextButtonClick(0) },
                )
            }
        },
    )
}

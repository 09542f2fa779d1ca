/*
 * Builds and shows the setup-instruction guides for the Layla device. getLaylaPairGuideMenuDialog
 * fills a menu model with three guide items, and LaylaPairGuideDialog renders any one item as a
 * full-screen themed dialog. Both take their text from the same TextUtils string lookups, so the
 * dialog title and the menu title share one resource. The caller picks an item from the menu and
 * passes it in; link clicks and dismissal go back through the two callbacks.
 */
package com.daltanor.audio.ui.product.layla.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.components.TextLink
import com.daltanor.audio.ui.components.TextLinkItem
import com.daltanor.audio.ui.components.dialog.ThemeFullDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/**
 * Shows one guide item. The dialog reads only the item's isLottie, lottieUrl, title and
 * description fields. The caller must supply both callbacks and close the dialog itself in
 * onDismiss.
 */
@Composable
fun LaylaPairGuideDialog(
    utils: TextUtils,
    item: LaylaPairGuideItem,
    onTextLinkClick: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    ThemeFullDialog(
        title = utils.getString(R.string.setup_instruction),
        content = {
            Column {
                // The animation is shown only when isLottie is true, which is the item default.
                // Otherwise the text block starts at the top of the dialog.
                if (item.isLottie) {
                    LottieContent(
                        modifier = Modifier.height(350.dp),
                        url = item.lottieUrl,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is upper-cased at render time, so the stored item title keeps its
                    // original casing for the menu.
                    Text(
                        text = item.title.uppercase(),
                        style = MaterialTheme.typography.headlineSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // Inside the Column this empty padded Spacer leaves a 12 dp gap between the
                    // title and the description.
                    Spacer(modifier = Modifier.padding(top = 12.dp))
                    // The command-mode phrase is used as both the link text and its data, so that
                    // phrase inside the description becomes the clickable span. A tap always
                    // reports index 0, whichever item is on screen.
                    TextLink(
                        text = item.description,
                        items = listOf(
                            TextLinkItem(
                                text = utils.getString(R.string.underline_command_mode),
                                data = utils.getString(R.string.underline_command_mode),
                                onClick = { onTextLinkClick(0) }
                            )
                        )
                    )
                }
            }
        },
        onDismiss = onDismiss
    )
}

/**
 * Builds the menu from three items with ids 0, 1 and 2, each with its own title, description and
 * animation URL. The menu description is left at its empty default. Each item lists the same
 * command-mode phrase as its only replacement key.
 */
fun getLaylaPairGuideMenuDialog(utils: TextUtils): LaylaPairGuideMenuDialog {
    return LaylaPairGuideMenuDialog(
        title = utils.getString(R.string.setup_instruction),
        menuItems = listOf(
            LaylaPairGuideItem(
                0,
                utils.getString(R.string.initial_setup_via_audio_app),
                description = utils.getString(R.string.first_time_app_setup_instruction),
                replacementKeys = listOf(utils.getString(R.string.underline_command_mode)),
                lottieUrl = "https://mobileapp-assets.tallavik.com/audio_companion/supported_devices/laya_t3/lottie_first_time_pairing.json"
            ),
            LaylaPairGuideItem(
                1,
                utils.getString(R.string.toggling_between_modes),
                description = utils.getString(R.string.switching_between_modes_instruction),
                replacementKeys = listOf(utils.getString(R.string.underline_command_mode)),
                lottieUrl = "https://mobileapp-assets.tallavik.com/audio_companion/supported_devices/laya_t3/lottie_switching_between_modes.json"
            ),
            LaylaPairGuideItem(
                2,
                utils.getString(R.string.switching_between_apps),
                description = utils.getString(R.string.switching_instruction),
                replacementKeys = listOf(utils.getString(R.string.underline_command_mode)),
                lottieUrl = "https://mobileapp-assets.tallavik.com/audio_companion/supported_devices/laya_t3/lottie_reactivate_pairing_mode.json"
            ),
        )
    )
}

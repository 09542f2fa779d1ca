/*
 * Builds the Compose dialogs used on the Layla product screens, each a thin wrapper that fills the
 * shared ThemeConfirmDialog or ThemeInfoDialog with a title, button labels and a content column.
 * Every label is resolved through the passed TextUtils, so callers must supply it. Strings come
 * from com.daltanor.common.R (imported as R), while the Lottie animation and the image come from
 * com.daltanor.audiocompanion.R. Confirm dialogs take separate confirm and cancel callbacks, and
 * info dialogs take a single onDismiss. Only LaylaCommandModeDialog keeps its own state, a
 * remembered checkbox flag that it hands to its dismiss callback.
 */
package com.daltanor.audio.ui.product.layla.components

import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.components.TextLink
import com.daltanor.audio.ui.components.TextLinkItem
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Confirm dialog that shows an animation above a description with a tappable audio mode link.
 * Tapping the link calls onLinkClicked, which is separate from onConfirmClicked and
 * onCancelClicked, so the caller decides what the link does to the dialog.
 */
@Composable
fun LaylaUseItNowDialog(
    textUtils: TextUtils,
    onLinkClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    ThemeConfirmDialog(
        title = textUtils.getString(com.daltanor.common.R.string.use_it_now),
        onConfirm = onConfirmClicked,
        confirmText = textUtils.getString(com.daltanor.common.R.string.confirm),
        cancelText = textUtils.getString(com.daltanor.common.R.string.cancel),
        onCancel = onCancelClicked,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                LottieContent(
                    resId = com.daltanor.audiocompanion.R.raw.lottie_layla_use_it_now
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The link item passes the same resolved underline_audio_mode string for both of
                // its text arguments, so changing that wording means editing only that one
                // resource.
                TextLink(
                    textUtils.getString(R.string.use_it_now_description),
                    items = listOf(
                        TextLinkItem(
                            textUtils.getString(R.string.underline_audio_mode),
                            textUtils.getString(R.string.underline_audio_mode),
                        ) {
                            onLinkClicked()
                        }
                    ),
                )
            }
        },
    )
}

/**
 * Info dialog that explains audio mode with a centred illustration followed by a description, and
 * one OK button wired to onDismiss.
 */
@Composable
fun LaylaDeviceModeDialog(
    textUtils: TextUtils, onDismiss: () -> Unit
) {
    ThemeInfoDialog(
        title = textUtils.getString(R.string.audio_mode), confirmText = textUtils.getString(
            com.daltanor.common.R.string.ok
        ), onDismiss = onDismiss, content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The 20dp and 30dp spacers set the gap above and below the image, and the inner
                // centred column centres the image across the full width.
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The null contentDescription leaves the image without an accessibility label,
                    // so the text below must carry the meaning.
                    Image(
                        painterResource(
                            id = com.daltanor.audiocompanion.R.drawable.ic_layla_audio_mode
                        ), contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    textUtils.getString(R.string.audio_mode_dialog_desc)
                )
            }
        })
}

/**
 * Info dialog that explains command mode, with its single button labelled back instead of OK.
 */
@Composable
fun LaylaCommandModeInfoDialog(
    textUtils: TextUtils, onDismiss: () -> Unit
) {
    ThemeInfoDialog(
        title = textUtils.getString(R.string.understanding_command_mode),
        confirmText = textUtils.getString(com.daltanor.common.R.string.back),
        onDismiss = onDismiss,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    textUtils.getString(R.string.command_mode_description),
                )
            }
        },
    )
}

/**
 * The checkbox flag is read when the dialog is dismissed, so onDismiss receives its value at that
 * moment. For example, if the user ticks the box and then presses OK, the caller gets
 * onDismiss(true). remember keeps the flag across recompositions, but it starts again at false
 * whenever the dialog re-enters composition, so storing the choice is up to the caller.
 */
@Composable
fun LaylaCommandModeDialog(
    textUtils: TextUtils, onDismiss: (isDoNotShowAgain: Boolean) -> Unit
) {
    // Whether the user ticked "do not show again"; reported when the dialog is dismissed
    val isDoNotShowAgain = remember { mutableStateOf(false) }

    ThemeInfoDialog(
        title = textUtils.getString(R.string.command_mode),
        confirmText = textUtils.getString(com.daltanor.common.R.string.ok),
        onDismiss = {
            onDismiss(isDoNotShowAgain.value)
        },
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    textUtils.getString(R.string.command_mode_dialog_description)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Writing the new value back into the state is what makes the box appear
                    // ticked. Without it, the checkbox would stay unchecked and onDismiss would
                    // always receive false.
                    Checkbox(
                        checked = isDoNotShowAgain.value,
                        onCheckedChange = {
                            isDoNotShowAgain.value = it
                        }
                    )

                    Text(
                        textUtils.getString(R.string.do_not_show_message)
                    )
                }
            }
        },
    )
}

/**
 * Info dialog about linking audio devices, with its button text taken from R.string.dismiss.
 */
@Composable
fun LaylaAudioDeviceSequenceDialog(
    textUtils: TextUtils, onDismiss: () -> Unit
) {
    ThemeInfoDialog(
        title = textUtils.getString(R.string.audio_device_seq),
        confirmText = textUtils.getString(R.string.dismiss),
        onDismiss = onDismiss,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    textUtils.getString(R.string.linking_more),
                )
            }
        },
    )
}

/**
 * Info dialog that explains audio mode in text only, unlike LaylaDeviceModeDialog, which adds an
 * image.
 */
@Composable
fun LaylaAudioDeviceInfoDialog(textUtils: TextUtils, onDismiss: () -> Unit) {
    ThemeInfoDialog(
        title = textUtils.getString(R.string.understanding_audio_mode),
        confirmText = textUtils.getString(com.daltanor.common.R.string.ok),
        onDismiss = onDismiss,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    textUtils.getString(R.string.audio_mode_description)
                )
            }
        },
    )
}

/**
 * Confirm dialog asking whether to reset the remapping. Its confirm button is labelled reset and
 * calls onConfirm, and cancel calls onCancel, so the reset itself happens only in the caller's
 * onConfirm.
 */
@Composable
fun LaylaResetRemapDialog(
    textUtils: TextUtils,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    ThemeConfirmDialog(
        title = textUtils.getString(R.string.reset_remapping),
        onConfirm = onConfirm,
        confirmText = textUtils.getString(R.string.reset),
        cancelText = textUtils.getString(com.daltanor.common.R.string.cancel),
        onCancel = onCancel,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    textUtils.getString(R.string.do_you_want_to_reset_)
                )
            }
        },
    )
}

/*
 * Shows the option panel that matches the given dashboard action, passing option as its index, and
 * turns each panel's completion callback into a call to okClick. Input and output source report
 * false, and every other panel with a callback reports true. ANC also hands any non-empty URL it
 * returns to cfu. Mic sidetone and mic mute are given no callback, and a null or unmatched action
 * is only logged.
 */
package com.daltanor.audio.ui.product.dashboard.components

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.product.common.feature.AiMicOption
import com.daltanor.audio.ui.product.common.feature.AncOption
import com.daltanor.audio.ui.product.common.feature.AudioModeOption
import com.daltanor.audio.ui.product.common.feature.HsAudioOption
import com.daltanor.audio.ui.product.common.feature.InputSourceOption
import com.daltanor.audio.ui.product.common.feature.LightingOption
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOption
import com.daltanor.audio.ui.product.common.feature.MicMuteOption
import com.daltanor.audio.ui.product.common.feature.OutputSourceOption
import com.daltanor.audio.ui.product.common.feature.QuickConnectOption
import com.daltanor.audio.ui.product.common.feature.QuickSettingOption
import com.daltanor.audio.ui.product.common.feature.RollerRoleOption
import com.daltanor.audio.ui.product.dashboard.DashboardUiAction
import timber.log.Timber

@Composable
fun FeatureOption(
    diaUiAction: DashboardUiAction? = null,
    option: Int,
    okClick: ((Boolean) -> Unit)? = null,
    cfu: ((String) -> Unit)? = null
) {

    // A null action, which is the default, falls through to the else branch, so nothing is shown.
    when (diaUiAction) {
        DashboardUiAction.FeatureInputSource -> {
            InputSourceOption(featureIndex = option) { okClick?.invoke(false) }
        }

        DashboardUiAction.FeatureAudioMode -> {
            AudioModeOption(featureIndex = option) { okClick?.invoke(true) }
        }

        is DashboardUiAction.FeatureAnc -> {
            // The first String is ignored. okClick always runs before cfu, and an empty URL skips
            // cfu, so "" leads only to okClick(true).
            AncOption(featureIndex = option) { _: String, cfuUrl: String ->
                run {
                    okClick?.invoke(true)
                    if (cfuUrl.isNotEmpty()) cfu?.invoke(cfuUrl)
                }
            }
        }

        is DashboardUiAction.FeatureAiMic -> {
            AiMicOption(featureIndex = option) {
                okClick?.invoke(true)
            }
        }

        is DashboardUiAction.FeatureLighting -> {
            LightingOption(featureIndex = option) { okClick?.invoke(true) }
        }

        DashboardUiAction.FeatureQuickSetting ->
            QuickSettingOption(featureIndex = option) { okClick?.invoke(true) }

        // Here option is passed as position rather than featureIndex.
        DashboardUiAction.FeatureQuickConnect ->
            QuickConnectOption(position = option) { okClick?.invoke(true) }

        DashboardUiAction.FeatureOutputSource ->
            OutputSourceOption(featureIndex = option) { okClick?.invoke(false) }

        DashboardUiAction.FeatureMicSidetone -> {
            // No callback is given here, so okClick never fires for sidetone.
            MicSidetoneOption(featureIndex = option)
        }

        DashboardUiAction.FeatureRollerRole ->
            RollerRoleOption(featureIndex = option) { okClick?.invoke(true) }

        DashboardUiAction.FeatureHsAudio ->
            HsAudioOption(featureIndex = option) { okClick?.invoke(true) }


        // Here option is not used at all.
        DashboardUiAction.FeatureMicMute -> MicMuteOption()

        else -> Timber.d("Else block => $diaUiAction")
    }
}

/*
 * Shows a full-screen themed dialog with the app logo and name, whose body holds either a retry
 * button or the no-internet content, chosen by isShowNoInternet. SplashScreenEffect is called
 * before the dialog in each composition.
 */
package com.daltanor.audio.ui.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.dialog.ThemeFullDialog
import com.daltanor.common.R

/**
 * isShowNoInternet defaults to false, so a caller passing only onRetryClicked gets the retry
 * button.
 */
@Composable
internal fun SplashFullErrorDialog(
    isShowNoInternet: Boolean = false,
    onRetryClicked: () -> Unit
) {
    SplashScreenEffect()
    ThemeFullDialog(
        iconRes = R.drawable.ic_audio_logo_name,
        title = stringResource(R.string.audio_application_name),
        content = {
            // Without internet the no-internet message shows; otherwise the retry button.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (!isShowNoInternet) {
                    ThemeFilledButton(
                        modifier = Modifier.padding(vertical = 16.dp),
                        text = stringResource(R.string.retry),
                        onClick = { onRetryClicked() }
                    )
                } else {
                    // onRetryClicked is not passed here, so the callback cannot fire while
                    // isShowNoInternet is true.
                    noInternetContent()
                }
            }
        }
    )
}

/*
 * Shows a centred, full-size black panel that tells the user the device is disconnected and offers
 * a pairing guide button. The caller decides when the message shows through visible. The text and
 * button fade in over two seconds, and the click is passed straight to the caller's callback.
 * Strings come from the supplied TextUtils, both for the label and for the button, so the caller
 * controls how text is looked up.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.layla

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.product.pairguide.component.PairingGuideButton
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

@Composable
fun LaylaAnimatedDeviceState(
    modifier: Modifier = Modifier,
    visible: Boolean,
    textUtils: TextUtils,
    onPairingGuideRequested: () -> Unit,
) {
    // The black background fills the area even while the content is hidden, so the panel stays
    // dark before the fade starts.
    Row(
        modifier = modifier.fillMaxSize().background(Color.Black),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the enter transition is set here; hiding uses the AnimatedVisibility default exit.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 2000, easing = LinearEasing))
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Colour comes from the theme while size, weight and line height are fixed in sp
                // rather than taken from the typography.
                Text(
                    text = textUtils.getString(R.string.disconnected),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 18.sp
                    ))

                // Keeps an 8 dp gap between the label and the button.
                Spacer(modifier = Modifier.height(8.dp))

                // The same TextUtils goes to the button, so its label is looked up the same way as
                // the text above.
                PairingGuideButton(
                    strings = textUtils,
                    onClick = onPairingGuideRequested
                )
            }
        }
    }
}

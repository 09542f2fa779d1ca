/*
 * Shows a bottom panel with an explanatory line and a "use it now" button, but only when the
 * caller asks for it. LaylaLayoutFooter decides whether the panel appears, and UseItNow draws it.
 * Both strings come through the supplied TextUtils, and button taps go to the caller's callback.
 */
package com.daltanor.audio.ui.product.layla.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.ContainedButton
import com.daltanor.audio.ui.utils.toTitleCase
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

@Composable
fun LaylaLayoutFooter(
    utils: TextUtils,
    showUseItNow: Boolean = false,
    onUseItNow: () -> Unit
) {
    // With showUseItNow false, which is the default, the footer emits nothing and takes no space.
    if (showUseItNow) {
        UseItNow(utils , onUseItNow)
    }
}

@Composable
private fun UseItNow(utils: TextUtils, useItNow: () -> Unit) {
    // The background comes before navigationBarsPadding, so the surface colour also fills the area
    // behind the navigation bar. The 25 dp padding then insets the content inside that bar inset.
    Column (modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.surfaceContainerLow)
        .navigationBarsPadding()
        .padding(25.dp)){
        Text(
                text = utils.getString(R.string.disconnect_the),
                color = MaterialTheme.colorScheme.onSurface,
                style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 16.sp
                ))
        Spacer(modifier = Modifier.height(20.dp))
        // The button is a fixed 200 dp wide and centred in the full-width column. Its label is
        // title-cased after lookup, and it uses primary and onPrimary colours.
        ContainedButton(
                modifier = Modifier
                    .width(200.dp)
                    .align(Alignment.CenterHorizontally),
                text = utils.getString(R.string.use_it_now).toTitleCase() ,
                onClick = { useItNow() },
                altContainerColor = MaterialTheme.colorScheme.primary,
                altTextColor = MaterialTheme.colorScheme.onPrimary )
    }
}

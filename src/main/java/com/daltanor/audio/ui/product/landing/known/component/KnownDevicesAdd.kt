/*
 * Builds a scrollable get-started panel: an onboarding image labelled with the add-device string,
 * and a headline and description taken from shared string resources. Both parts sit directly in
 * one Box, so they are layered on top of each other rather than stacked.
 */
package com.daltanor.audio.ui.product.landing.known.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeBodyLargeText
import com.daltanor.audio.ui.components.ThemeHeadlineSmallText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audiocompanion.R

@Composable
internal fun KnownDevicesAdd(modifier: Modifier = Modifier) {
    // The scroll modifier comes before the padding, so the 25dp space at the top and bottom is
    // part of the scrolled content and moves with it.
    Box(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(vertical = 25.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // Alignment.Center applies to this child only and overrides the Box's TopCenter default,
        // so the image is centred on the Box's full height.
        ItemWidget(
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.Center),
            widget = ItemWidget.Image(
                contentDescription = stringResource(com.daltanor.common.R.string.add_device),
                imageResId = R.drawable.ic_onboarding
            ),
        )
        // The Column keeps the TopCenter default, so the headline starts 25 + 32 + 12 = 69dp below
        // the top of the scroll content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ThemeHeadlineSmallText(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(com.daltanor.common.R.string.get_started),
                TextAlign.Center,
            )
            // It has the same 12dp top gap as the headline, so the description sits 12dp below it.
            ThemeBodyLargeText(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(com.daltanor.common.R.string.get_started_desc),
                TextAlign.Center,
            )
        }
    }
}

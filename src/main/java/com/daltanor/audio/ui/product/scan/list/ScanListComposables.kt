/*
 * Two composables for the scan list screen: a header asking the user to select their device, shown
 * without a divider, and a pairing tip padded 16dp horizontally and 10dp vertically.
 */
package com.daltanor.audio.ui.product.scan.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.Tip
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun selectDeviceHeaderContent() {
    ContentHeader(
        title = stringResource(id = R.string.select_your_device_2),
        subtitle = stringResource(id = R.string.select_the_device),
        showDivider = false,
    )
}

@Composable
fun pairingTipContent() {
    // The description string is passed by position after the named modifier, so it must stay in
    // Tip's second parameter slot.
    Tip(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        stringResource(id = R.string.pairing_tip_description),
    )
}

/*
 * Shows the select-device title as a content header with its divider turned off.
 */
package com.daltanor.audio.ui.product.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun selectDeviceHeader() {
    ContentHeader(
        title = stringResource(R.string.select_the_device),
        showDivider = false,
    )
}

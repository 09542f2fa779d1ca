package com.daltanor.audio.ui.product.layla.supporteddevices

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R
import androidx.compose.foundation.layout.ColumnScope

/**
 * Extension on ColumnScope, so it can only be called inside that scope; draws the fixed list
 * header.
 */
@Composable
internal fun ColumnScope.headerContent() {
    // Keeps a 16dp gap above the header text.
    Spacer(modifier = Modifier.height(16.dp))
    // Passed enabled = false, so the header is shown as non-interactive text.
    ContentHeader(
        title0 = stringResource(id = R.string.you_can_connect_any_razer_device_in_this_list),
        enabled = false,
    )
}

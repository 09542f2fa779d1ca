/*
 * Renders the quick settings screen header as a ContentHeader titled from the quick_settings
 * string resource.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun renderQuickSettingHeader() {
    ContentHeader(
        title = stringResource(R.string.quick_settings)
    )
}

/*
 * Renders the quick connect screen header, a ContentHeader with a title and a feature description
 * subtitle taken from string resources.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun renderQuickConnectHeader() {
    ContentHeader(
        title = stringResource(R.string.quick_connect),
        subtitle = stringResource(R.string.feature_description_quick_connect)
    )
}

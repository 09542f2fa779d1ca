/*
 * Renders the input source screen header as a ContentHeader titled from the input_source string
 * resource.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun renderInputSourceHeader() {
    ContentHeader(
        title = stringResource(R.string.input_source)
    )
}

/*
 * Renders the HS audio screen header: a ContentHeader with a title and a descriptive subtitle from
 * string resources.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

@Composable
fun renderHsAudioHeader() {
    ContentHeader(
        title = stringResource(R.string.hs_audio),
        subtitle = stringResource(R.string.hs_audio_desc),
    )
}

/*
 * Renders the roller role screen's header, with a title and a description, and a Lottie animation
 * set to play once.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audiocompanion.R

@Composable
fun renderRollerRoleHeader() {
    // The strings use the fully qualified common R, because the imported R supplies the raw
    // animation.
    ContentHeader(
        title = stringResource(com.daltanor.common.R.string.roller_role),
        subtitle = stringResource(com.daltanor.common.R.string.roller_role_desc)
    )
}

@Composable
fun renderRollerRoleLottie() {
    LottieContent(
        resId = R.raw.lottie_valkyrie_roller,
        iterations = 1,
        isPlaying = true
    )
}

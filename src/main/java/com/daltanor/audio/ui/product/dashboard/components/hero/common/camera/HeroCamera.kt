package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.common.R

// Content of the dismiss button
private val renderDismissLabel: @Composable RowScope.() -> Unit = {
    ThemeText(
        text = stringResource(R.string.dismiss),
    )
}

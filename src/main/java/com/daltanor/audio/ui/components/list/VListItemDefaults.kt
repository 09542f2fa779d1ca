/*
 * Gives list items a shared ripple tinted with the theme's onSurface colour; as a read-only
 * composable getter it must be read during composition.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object VListItemDefaults {
    val rippleIndication: IndicationNodeFactory
        @Composable
        @ReadOnlyComposable
        get() = ripple(color = MaterialTheme.colorScheme.onSurface)
}

/*
 * Emits a fixed 8 dp tall Spacer for use between items inside a Column, receiving the ColumnScope
 * as a parameter.
 */
package com.daltanor.audio.ui.product.equalizer.v2.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope

@Composable
public fun renderSpacer(scope: ColumnScope) {
    Spacer(modifier = Modifier.height(8.dp))
}

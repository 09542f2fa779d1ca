package com.daltanor.audio.ui.product.dfu

import androidx.compose.runtime.Composable

// Composable slot that draws nothing.
internal val EmptyDfuContent: @Composable () -> Unit = {}

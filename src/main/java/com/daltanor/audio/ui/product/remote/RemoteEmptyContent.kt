package com.daltanor.audio.ui.product.remote

import androidx.compose.runtime.Composable

// Composable content that emits nothing.
internal val emptyRemoteContent: @Composable () -> Unit = {}

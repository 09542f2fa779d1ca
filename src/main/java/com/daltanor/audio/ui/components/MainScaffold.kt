package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame of every screen: a top bar, the content between the bars, an optional bottom bar, the
 * snackbars of [snackbarHostState], and an [overlay] drawn over all of it (a loading indicator).
 */
@Composable
fun MainScaffold(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState? = null,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    Box(modifier.fillMaxSize()) {
        Scaffold(
            topBar = { topBar?.invoke() },
            bottomBar = { bottomBar?.invoke() },
            snackbarHost = { snackbarHostState?.let { SnackbarHost(it) } },
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                content()
            }
        }
        overlay()
    }
}

package com.daltanor.audio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * The frame of every screen: a top bar, the content between the bars, an optional bottom bar and
 * floating button, the
 * snackbars of [snackbarHostState], and an [overlay] drawn over all of it (a loading indicator).
 * A [topBackground] is drawn across the top, behind the bars and the content.
 */
@Composable
fun MainScaffold(
    modifier: Modifier = Modifier,
    topBackground: Painter? = null,
    snackbarHostState: SnackbarHostState? = null,
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        topBackground?.let {
            Image(it, null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
        Scaffold(
            topBar = { topBar?.invoke() },
            bottomBar = { bottomBar?.invoke() },
            floatingActionButton = { floatingActionButton?.invoke() },
            snackbarHost = {
                snackbarHostState?.let {
                    // A snackbar whose visuals carry an icon resource shows it as its action.
                    val icon = (it.currentSnackbarData?.visuals as? CustomSnackBarVisuals)?.actionIconResId ?: -1
                    if (icon != -1) CustomSnackBarHost(it, actionIconResId = icon) else SnackbarHost(it)
                }
            },
            containerColor = Color.Transparent
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                content()
            }
        }
        overlay()
    }
}

package com.daltanor.audio.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltanor.audio.ui.product.remote.RemoteScreen
import com.daltanor.audio.ui.product.remote.RemoteViewModel
import com.daltanor.audio.ui.product.webview.WebViewScreen
import com.daltanor.audio.ui.product.webview.WebViewViewModel

/**
 * Reads the WebViewRoute arguments back out of the back stack entry, so the entry must have been
 * created from a WebViewRoute or toRoute fails.
 */
internal val webViewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route = navBackStackEntry.toRoute<WebViewRoute>()
    WebViewScreen(hiltViewModel<WebViewViewModel>(), route.type, route.title, route.url)
}

/**
 * Takes no route arguments; the screen gets its state only from its Hilt view model.
 */
internal val remoteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RemoteScreen(hiltViewModel<RemoteViewModel>())
}

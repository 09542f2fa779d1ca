package com.daltanor.audio.navigation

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
 * created from a WebViewRoute or toRoute fails. The route's url and title go to the screen's
 * default url and default title.
 */
@Composable
internal fun invokeWebViewScreen(backStackEntry: NavBackStackEntry) {
    val route = backStackEntry.toRoute<WebViewRoute>()
    WebViewScreen(
        viewModel = hiltViewModel<WebViewViewModel>(),
        webViewType = route.type,
        defaultWebViewUrl = route.url,
        defaultTitle = route.title,
    )
}

/**
 * Takes no route arguments; the screen gets its state only from its Hilt view model.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun invokeRemoteScreen(backStackEntry: NavBackStackEntry) {
    RemoteScreen(model = hiltViewModel<RemoteViewModel>())
}

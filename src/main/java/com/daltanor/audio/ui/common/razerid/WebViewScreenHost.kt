package com.daltanor.audio.ui.common.razerid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltanor.audio.navigation.WebViewRoute
import com.daltanor.audio.ui.product.webview.WebViewScreen
import com.daltanor.audio.ui.product.webview.WebViewViewModel

/**
 * The web view destination of the graph: reads the WebViewRoute arguments back out of
 * [backStackEntry], so the entry must have been created from a WebViewRoute or toRoute fails. The
 * route's url and title go to the screen's default url and default title.
 */
@Suppress("UnusedReceiverParameter")
@Composable
fun AnimatedContentScope.invokeWebViewScreen(backStackEntry: NavBackStackEntry) {
    val route = backStackEntry.toRoute<WebViewRoute>()
    WebViewScreen(
        viewModel = hiltViewModel<WebViewViewModel>(),
        webViewType = route.type,
        defaultWebViewUrl = route.url,
        defaultTitle = route.title,
    )
}

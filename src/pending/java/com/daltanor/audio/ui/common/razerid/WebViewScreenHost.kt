package com.daltanor.audio.ui.common.razerid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltanor.audio.navigation.webViewContent

/** The web view destination of the graph: the screen for the WebViewRoute in [backStackEntry]. */
@Composable
fun AnimatedContentScope.invokeWebViewScreen(backStackEntry: NavBackStackEntry) = webViewContent(backStackEntry)

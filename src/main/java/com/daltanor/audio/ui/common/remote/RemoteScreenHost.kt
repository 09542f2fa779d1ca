package com.daltanor.audio.ui.common.remote

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.daltanor.audio.ui.product.remote.RemoteScreen
import com.daltanor.audio.ui.product.remote.RemoteViewModel

/**
 * The media remote destination of the graph. Takes no route arguments; the screen gets its state
 * only from its Hilt view model.
 */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
@Composable
fun AnimatedContentScope.invokeRemoteScreen(backStackEntry: NavBackStackEntry) {
    RemoteScreen(model = hiltViewModel<RemoteViewModel>())
}

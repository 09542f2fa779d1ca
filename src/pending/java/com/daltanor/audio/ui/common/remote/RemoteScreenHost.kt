package com.daltanor.audio.ui.common.remote

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.daltanor.audio.navigation.remoteContent

/** The media remote destination of the graph. */
@Composable
fun AnimatedContentScope.invokeRemoteScreen(backStackEntry: NavBackStackEntry) = remoteContent(backStackEntry)

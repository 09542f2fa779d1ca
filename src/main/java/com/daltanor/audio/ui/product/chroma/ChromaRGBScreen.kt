/*
 * Route that starts ChromaRGBActivity, then pops itself from the back stack.
 */
package com.daltanor.audio.ui.product.chroma

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

@Composable
fun ChromaRGBScreen(navController: NavController) {
    val context = LocalContext.current
    // Keyed on context and navController, so the launch reruns only if either changes, not on
    // recomposition.
    LaunchedEffect(context, navController) {
        val intent = Intent(context, ChromaRGBActivity::class.java)
        context.startActivity(intent)
        navController.popBackStack() // Navigate back after launching ChromaRGBActivity
    }
}

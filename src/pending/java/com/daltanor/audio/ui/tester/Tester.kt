/*
 * Builds the tester screen as one centered button in the bottom slot of action, which prints a
 * line to standard output when tapped.
 */
package com.daltanor.audio.ui.tester

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun TesterRoute(
    onNavigateToAudioSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    FooterContent(modifier = modifier)
}

@Composable
internal fun FooterContent(modifier: Modifier) {
    // The header and top slots get empty lambdas, so only contentBottom is given content.
    action(
        modifier = modifier,
        headerContent = {},
        contentTop = {},
        contentBottom = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Button(onClick = { println("hi") }) {
                    Text("Hello")
                }
            }
        }
    )
}

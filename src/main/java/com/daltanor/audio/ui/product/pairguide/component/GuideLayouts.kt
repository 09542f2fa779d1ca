package com.daltanor.audio.ui.product.pairguide.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A pairing guide page: [media] (an animation) on top, [content] (the guide text) below, the two
 * scrolling together. The pairing guide screen uses it.
 */
@Composable
fun GuideMediaLayout(
    modifier: Modifier = Modifier,
    media: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { media() }
        content()
    }
}

/**
 * A pairing guide step in a dialog: [image] and [instructions] scroll in the space above, and
 * [button] stays at the bottom. The earbuds pairing guide uses it.
 */
@Composable
fun GuideContentLayout(
    modifier: Modifier = Modifier,
    image: @Composable () -> Unit,
    instructions: @Composable () -> Unit,
    button: @Composable () -> Unit
) {
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            image()
            instructions()
        }
        Spacer(Modifier.padding(top = 8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            button()
        }
    }
}

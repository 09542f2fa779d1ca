package com.daltanor.audio.ui.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import unnamed.kv7
import unnamed.n4a
import unnamed.x85

@Composable
fun AppBarBorder(
    modifier: Modifier = Modifier,
    color: Color = x85.a.current.a.H
) {
    // The same value 1f is passed to both kv7.c and kv7.d, applied on top of the caller's
    // modifier.
    n4a.b(
        modifier = kv7.d(kv7.c(modifier, 1f), 1f),
        color = color
    )
}

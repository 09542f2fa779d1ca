package com.daltanor.audio.ui.product.dashboard.components

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun CfuBottomSheet(
    deviceUrl: String,
) {
    // An empty URL means there is nothing to share, so no share sheet is opened.
    if (deviceUrl.isEmpty()) return
    val context = LocalContext.current

    val send = Intent()
    send.action = Intent.ACTION_SEND
    send.putExtra(
        Intent.EXTRA_TEXT,
        deviceUrl
    )
    send.type = "text/plain"
    // Startup runs once per device URL, so the chooser does not reopen when the caller recomposes.
    LaunchedEffect(deviceUrl) {
        context.startActivity(Intent.createChooser(send, null))
    }
}

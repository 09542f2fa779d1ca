/*
 * Screen state read by the UI, where only title is shown; every field defaults to empty.
 */
package com.daltanor.audio.ui.product.webview

data class WebViewUIState(
    val title: String = "",
    val webViewType: String = "",
    val webViewUrl: String = ""
)

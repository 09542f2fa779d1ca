/*
 * Sealed set of screen actions; its one case asks to leave the screen.
 */
package com.daltanor.audio.ui.product.webview

sealed class OpenAction {
    object BackPreviousScreen : OpenAction()
}

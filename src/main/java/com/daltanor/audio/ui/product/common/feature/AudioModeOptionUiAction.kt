/*
 * Defines the actions the option list sends to its view model.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class AudioModeOptionUiAction {
    /**
     * Sent when an enabled row is clicked.
     */
    data class SetIndex(
        val featureIndex: Int,
        val index: Int
    ): AudioModeOptionUiAction()
}

/*
 * Holds the actions the option list sends its model; here only SetIndex.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class HsAudioOptionUiAction {
    data class SetIndex(val featureIndex: Int, val index: Int) : HsAudioOptionUiAction()
}

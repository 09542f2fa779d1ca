/*
 * The only user action: choose option index within feature featureIndex.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class OutputSourceOptionUiAction {
    data class SetIndex(val featureIndex: Int, val index: Int) : OutputSourceOptionUiAction()
}

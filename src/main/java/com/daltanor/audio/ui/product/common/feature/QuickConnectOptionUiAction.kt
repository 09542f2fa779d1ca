/*
 * Actions sent to the view model; SetValue pairs a feature index with a value.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class QuickConnectOptionUiAction {
    data class SetValue(val featureIndex: Int, val value: Int) : QuickConnectOptionUiAction()
}

/*
 * Actions the quick-setting option list sends to its view model.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class QuickSettingOptionUiAction {
    data class SetValue(val featureIndex: Int, val value: Int) : QuickSettingOptionUiAction()
}

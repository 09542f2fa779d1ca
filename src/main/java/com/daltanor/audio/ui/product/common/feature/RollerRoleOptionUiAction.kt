/*
 * User actions the roller role list sends to its view model.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class RollerRoleOptionUiAction {
    data class SetIndex(val featureIndex: Int, val index: Int) : RollerRoleOptionUiAction()
}

/*
 * Screen actions: choose a roller role by index, or navigate back.
 */
package com.daltanor.device.model

sealed class RollerRoleAction {
    data class SetValue(val index: Int) : RollerRoleAction()
    data object BackPreviousScreen : RollerRoleAction()
}

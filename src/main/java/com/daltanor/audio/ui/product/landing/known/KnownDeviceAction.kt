/*
 * Defines a closed set of actions, each either a singleton object or a data class carrying integer
 * identifiers, so a handler can match them in an exhaustive when without an else branch.
 */
package com.daltanor.audio.ui.product.landing.known

sealed class KnownDeviceAction {
    data object BackPreviousScreen : KnownDeviceAction()

    data class SelectListType(val type: Int) : KnownDeviceAction()

    data class SelectDevice(val itemId: Int) : KnownDeviceAction()

    data class SwitchDeviceDialogConfirm(val itemId: Int) : KnownDeviceAction()

    data class DeleteDeviceDialogConfirm(val itemId: Int) : KnownDeviceAction()

    /**
     * Only this action carries two ids, pairing a menu id with the item it applies to.
     */
    data class SelectDeviceMenu(val menuId: Int, val itemId: Int) : KnownDeviceAction()

    data object SwitchDeviceDialogDismiss : KnownDeviceAction()

    data object DeleteDeviceDialogDismiss : KnownDeviceAction()

    data object AddDeviceDialogConfirm : KnownDeviceAction()

    data object AddDeviceDialogDismiss : KnownDeviceAction()

    data object AddDevice : KnownDeviceAction()

    data object ShowSettings : KnownDeviceAction()

    data object GetKnownDevices : KnownDeviceAction()

    data object CancelScan : KnownDeviceAction()
}

package com.daltanor.audio.ui.product.layla.linkeddevices

/**
 * Contains all the user action available
 */
sealed class LaylaLinkedDevicesAction {
    /**
     * Each object action carries no data, so every instance is equal and can be compared directly.
     */
    data object ScanDevices : LaylaLinkedDevicesAction()

    data object ViewSupportedDevices : LaylaLinkedDevicesAction()

    /**
     * @param index start from 0 the index of the item clicked on the list
     * @param selected flag to check if the item is selected or not
     */
    data class SelectDevice(val index: Int, val selected: Boolean) : LaylaLinkedDevicesAction()

    /**
     * UpdateLinkDevice carries no payload, so the handler must take the devices to link from its
     * current selection state.
     */
    data object UpdateLinkDevice : LaylaLinkedDevicesAction()

    /**
     * Actions with parameters are data classes so that equal payloads compare equal.
     */
    data object BackPreviousScreen : LaylaLinkedDevicesAction()

    /**
     * @param message to show in the snack bar
     */
    data class ShowSnackBar(val message: String) : LaylaLinkedDevicesAction()


    /**
     * @param isChecked: Flag whether the dialog option is checked
     */
    data class DismissCommandDialog(val isChecked: Boolean) : LaylaLinkedDevicesAction()

    /**
     * @param show: Flag to display the audio sequence dialog
     */
    data class AudioSequenceDialog(val show: Boolean) : LaylaLinkedDevicesAction()
}

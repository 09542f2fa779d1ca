/*
 * Defines the two user actions the add-device screen can send.
 */
package com.daltanor.audio.ui.product.landing.add

sealed class AddDeviceAction {
    data object AddDevice : AddDeviceAction()
    data object ShowSettings : AddDeviceAction()
}

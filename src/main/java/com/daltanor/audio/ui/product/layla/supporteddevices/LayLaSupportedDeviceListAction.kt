/*
 * Sealed set of singleton actions for the supported-device list: two webpage requests and a back
 * navigation.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

sealed class LayLaSupportedDeviceListAction {
    data object ShowSupportSynapseWebpage: LayLaSupportedDeviceListAction()
    data object ShowSupportProductWebpage: LayLaSupportedDeviceListAction()
    data object BackPreviousScreen: LayLaSupportedDeviceListAction()
}

/*
 * Events for processAction: ShowSettings opens settings; every other action republishes the
 * current permission state.
 */
package com.daltanor.audio.ui.common.primer

sealed class PrimerAction {
    data object OnBluetoothEnabled : PrimerAction()
    data object OnAppLocationGranted : PrimerAction()
    data object OnNearbyDevicesAllowed : PrimerAction()
    data object ShowSettings : PrimerAction()
    data object CheckPermissions : PrimerAction()
}

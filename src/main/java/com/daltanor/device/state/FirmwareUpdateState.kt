/*
 * Sealed set of firmware update states: the three progress stages each carry a percentage and
 * display text, both defaulting to zero or empty, while the other stages are data objects with no
 * fields. A when expression over it must therefore cover every subclass.
 */
package com.daltanor.device.state

sealed class FirmwareUpdateState {

    data class Downloading(
        val percentage: Int = 0,
        val displayText: String = ""
    ) : FirmwareUpdateState()

    data class Transferring(
        val percentage: Int = 0,
        val displayText: String = ""
    ) : FirmwareUpdateState()

    data class Installing(
        val percentage: Int = 0,
        val displayText: String = ""
    ) : FirmwareUpdateState()

    data object Rebooting : FirmwareUpdateState()

    data object UpdateSuccess : FirmwareUpdateState()

    data object Available : FirmwareUpdateState()

    data object DownloadCompleted : FirmwareUpdateState()

    data object TransferCompleted : FirmwareUpdateState()

    /**
     * Failure is the only state that carries an error code, and that code has no default.
     */
    data class UpdateFailed(
        val errorCode: Int,
        val reason: String = ""
    ) : FirmwareUpdateState()

    data object NotAvailable : FirmwareUpdateState()

}

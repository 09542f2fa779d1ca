/*
 * Represents an update's stages as a sealed set: download and transfer states carry progress,
 * followed by install, reboot and three final outcomes.
 */
package com.daltanor.audio.ui.product.dfu

/**
 * Internal states for DFU updating.
 */
sealed class DfuState {
    /**
     * The percentage and its display text are separate fields, so nothing here keeps them
     * matching.
     */
    data class Downloading(val percentage: Int = 0, val percentageText: String = "") : DfuState()
    data object DownloadCompleted : DfuState()
    data class Transferring(val percentage: Int = 0, val percentageText: String = ""): DfuState()
    data object TransferCompleted : DfuState()
    data object Installing : DfuState()
    data object Rebooting : DfuState()
    data object UpdateSuccess : DfuState()
    data object UpdateFailed : DfuState()
    data object NotAvailable: DfuState()
}

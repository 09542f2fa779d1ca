/*
 * Closed set of firmware-update UI states; every case but Transferring is a data-free singleton.
 */
package com.daltanor.audio.ui.model

// UI state for firmware updates
sealed class DfuState {
    data object Available : DfuState()
    data object NotAvailable : DfuState()
    data object Installing : DfuState()
    data object TransferCompleted : DfuState()
    /**
     * Progress defaults to zero with empty text; neither value is range-checked.
     */
    data class Transferring(val percentage: Int = 0, val percentageText:String = "") : DfuState()
    data object UpdateFailed : DfuState()
    data object UpdateSuccess : DfuState()
}

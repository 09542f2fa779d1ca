/*
 * Sealed hierarchy of remap actions, so a when over LaylaRemapAction can be exhaustive; cases
 * without data are objects.
 */
package com.daltanor.audio.ui.product.layla.remap

sealed class LaylaRemapAction {
    data object DeviceReconnect: LaylaRemapAction()
    data object BackPreviousScreen: LaylaRemapAction()
    data class ShowSnackBar(val message: String): LaylaRemapAction()
    data class RemapAction(val profileId:Int, val actionKey: String, val eventKey: String): LaylaRemapAction()
    data class CopyRemap(val profileId:Int): LaylaRemapAction()
    /**
     * Every field has a default, so ResetRemap() has profileId -1 and both flags false.
     */
    data class ResetRemap(val profileId:Int = -1, val confirm:Boolean = false, val confirmed:Boolean = false): LaylaRemapAction()
}

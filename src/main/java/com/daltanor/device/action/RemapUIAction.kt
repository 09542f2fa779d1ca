/*
 * Sealed remap actions: only SetRemap carries data, the other four are payload-free singletons.
 */
package com.daltanor.device.action

sealed class RemapUIAction {
    /**
     * The Boolean selects the left earbud when true.
     */
    data class SetRemap(val touchEventOrdinal: Int, val remapFunctionId: Int, val isLeftEarBud: Boolean): RemapUIAction()
    data object ResetRemap: RemapUIAction()
    data object ShowGestureAction: RemapUIAction()
    data object ShowSettings: RemapUIAction()
    data object BackPreviousScreen: RemapUIAction()
}

/*
 * Sealed action type carrying either an ANC mode index or an ANC level.
 */
package com.daltanor.device.action

sealed class ANCAction {
    data class SetANCMode(val index: Int) : ANCAction()
    data class SetANCLevel(val newAncLevel: Int) : ANCAction()
}

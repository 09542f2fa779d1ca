/*
 * Sealed action type whose one variant carries an auto standby index.
 */
package com.daltanor.device.action

sealed class AutoStandbyUIAction {

    data class SetAutoStandBy(val index: Int) : AutoStandbyUIAction()

}

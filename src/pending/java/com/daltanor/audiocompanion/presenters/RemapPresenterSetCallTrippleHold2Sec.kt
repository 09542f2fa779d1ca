/*
 * Passes the given call function and isLeft flag unchanged to the RazerDeviceManager singleton's
 * setCallTrippleHold2Sec.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction

fun RemapPresenter.setCallTrippleHold2Sec(single: TouchFunction.CallFunction, isLeft: Boolean) {
    RazerDeviceManager.getInstance().setCallTrippleHold2Sec(single, isLeft)

}

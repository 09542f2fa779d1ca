/*
 * Passes a four-second-hold call function for the side chosen by isLeft straight to the
 * RazerDeviceManager singleton.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction

fun RemapPresenter.setCallHold4Sec(single: TouchFunction.CallFunction, isLeft: Boolean){
    RazerDeviceManager.getInstance().setCallHold4Sec(single, isLeft)
}

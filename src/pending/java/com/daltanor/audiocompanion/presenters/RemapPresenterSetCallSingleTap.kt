/*
 * Passes a single-tap call function for the side chosen by isLeft straight to the
 * RazerDeviceManager singleton.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction

fun RemapPresenter.setCallSingleTap(single: TouchFunction.CallFunction, isLeft: Boolean) {
    RazerDeviceManager.getInstance().setCallSingleTap(single, isLeft)
}

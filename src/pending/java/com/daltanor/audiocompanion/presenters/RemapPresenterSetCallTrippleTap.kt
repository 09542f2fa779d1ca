package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RemapPresenter.setCallTrippleTap
internal fun setCallTrippleTap(single: TouchFunction.CallFunction, isLeft: Boolean): suspend CoroutineScope.() -> Unit = {
    RazerDeviceManager.getInstance().setCallTrippleTap(single, isLeft)
}

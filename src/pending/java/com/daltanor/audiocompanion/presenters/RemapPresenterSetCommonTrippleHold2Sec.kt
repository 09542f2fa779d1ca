package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RemapPresenter.setCommonTrippleHold2Sec
internal fun setCommonTrippleHold2Sec(single: TouchFunction.StreamFunction, isLeft: Boolean): suspend CoroutineScope.() -> Unit = {
    RazerDeviceManager.getInstance().setCommonTrippleHold2Sec(single, isLeft)
}

package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RemapPresenter.setCommonHold2Sec
internal fun setCommonHold2Sec(hold2Sec: TouchFunction.StreamFunction, isLeft: Boolean): suspend CoroutineScope.() -> Unit = {
    RazerDeviceManager.getInstance().setCommonHold2Sec(hold2Sec, isLeft)
}

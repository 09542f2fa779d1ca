package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RemapPresenter.setCommonDoubleTap
internal fun setCommonDoubleTap(double: TouchFunction.StreamFunction, isLeft: Boolean): suspend CoroutineScope.() -> Unit = {
    RazerDeviceManager.getInstance().setCommonDoubleTap(double, isLeft)
}

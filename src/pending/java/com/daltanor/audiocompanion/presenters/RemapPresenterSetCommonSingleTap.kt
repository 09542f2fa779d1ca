package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import kotlinx.coroutines.CoroutineScope

// Coroutine body launched by RemapPresenter.setCommonSingleTap
internal fun setCommonSingleTap(single: TouchFunction.StreamFunction, isLeft: Boolean): suspend CoroutineScope.() -> Unit = {
    RazerDeviceManager.getInstance().setCommonSingleTap(single, isLeft)
}

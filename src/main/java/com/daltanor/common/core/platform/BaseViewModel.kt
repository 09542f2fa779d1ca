/*
 * Gives every view model one shared stream on which failures passed to handleFailure are published
 * to collectors.
 */
package com.daltanor.common.core.platform

import androidx.lifecycle.ViewModel
import com.daltanor.common.core.exception.AppException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class BaseViewModel : ViewModel() {

    /**
     * Without replay, an error emitted with no collector is lost; the one extra buffer slot lets
     * tryEmit succeed without suspending.
     */
    private val _appException = MutableSharedFlow<AppException>(extraBufferCapacity = 1)
    val appException: SharedFlow<AppException> = _appException

    fun handleFailure(appException: AppException) {
        _appException.tryEmit(appException)
    }
}

/*
 * Receives the actions sent by the error screen and sends each one to its own handler. AddDevice
 * opens the add-device screen through the navigator. The navigator is wrapped in dagger Lazy, so
 * it is only obtained when get() is first called.
 */
package com.daltanor.audio.ui.common.error

import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.Lazy

/** ViewModel for the generic error screen. */
class ErrorViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
) : BaseViewModel() {

    private fun showAddDevice() = navigatorRepository.get().navigateTo(Screen.AddDeviceScreen(""))

    fun processAction(errorAction: ErrorAction) {
        // ErrorAction is sealed, so this when must cover every subclass, and adding a new action
        // will not compile until it is handled here.
        when (errorAction) {
            ErrorAction.Retry -> retry()
            ErrorAction.AddDevice -> showAddDevice()
        }
    }

    private fun retry() {
    }
}

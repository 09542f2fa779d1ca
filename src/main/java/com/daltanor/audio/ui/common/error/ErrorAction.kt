package com.daltanor.audio.ui.common.error

/** All possible actions that can be performed on the error screen. */
sealed class ErrorAction {
    /** Retry action. */
    data object Retry : ErrorAction()

    /** Navigate to the add device screen. */
    data object AddDevice : ErrorAction()
}

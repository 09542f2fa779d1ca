/*
 * Actions the splash error dialog sends to the view model.
 */
package com.daltanor.audio.ui.splash

sealed class SplashDialogAction {
    data object Retry : SplashDialogAction()
}

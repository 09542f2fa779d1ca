/*
 * User intents that RemoteScreen sends to the view model.
 */
package com.daltanor.audio.ui.product.remote

sealed class RemoteUIAction {
    data class SelectProperty(val property: RemoteControl) : RemoteUIAction()
    data object BackPreviousScreen : RemoteUIAction()
}

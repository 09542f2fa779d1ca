/*
 * Holds the controls that RemoteScreen lists, empty by default.
 */
package com.daltanor.audio.ui.product.remote

data class RemoteUIState(
    val controls: List<RemoteControl> = emptyList(),
)

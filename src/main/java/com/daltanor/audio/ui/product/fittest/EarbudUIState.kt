/*
 * Four singleton states form a closed set, so `when` over them can be exhaustive.
 */
package com.daltanor.audio.ui.product.fittest

sealed class EarbudUIState {
    object InitialState : EarbudUIState()
    object TestStarted : EarbudUIState()
    object TestInterrupted : EarbudUIState()
    object TestComplete : EarbudUIState()
}

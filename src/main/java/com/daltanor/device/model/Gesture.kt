/*
 * A sealed gesture model that keeps the current on/off state apart from the action that sets it.
 */
package com.daltanor.device.model

sealed class Gesture {

    data class State(val stateOn: Boolean = false) : Gesture()

    sealed class Action : Gesture() {
        data class SetState(val stateOn: Boolean = false) : Action()
    }

}

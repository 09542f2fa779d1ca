/*
 * Models prompt and mute settings as closed hierarchies, each pairing a reported State with a
 * SetState action carrying the wanted flag.
 */
package com.daltanor.device.model

sealed class Audio{
    sealed class Prompt: Audio(){
        /**
         * Every State and SetState here defaults to off when no flag is given.
         */
        data class State(val stateOn: Boolean = false): Prompt()
        sealed class Action: Prompt() {
            data class SetState(val stateOn: Boolean = false):Action()
        }
    }

    sealed class Mute: Audio(){
        data class State(val stateOn: Boolean = false):Mute()
        sealed class Action: Mute() {
            data class SetState(val stateOn: Boolean = false):Action()
        }
    }
}

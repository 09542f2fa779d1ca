/*
 * Models connection status as a sealed hierarchy: State wraps one StateOption, which defaults to
 * Unsupported, and each option is itself a Connection.
 */
package com.daltanor.common.domain.model

sealed class Connection {
    data class State(val stateOn: StateOption = StateOption.Unsupported): Connection()

    sealed class StateOption: Connection() {
        data object LeftConnected: StateOption()
        data object RightConnected: StateOption()
        data object Connected: StateOption()
        data object Disconnected: StateOption()
        data object Unsupported: StateOption()
    }
}

package com.daltanor.device.model

import com.daltanor.common.domain.model.Connection.StateOption

/**
 * @see StateOption
 */
sealed class Connection {
    /**
     * @param state [StateOption].
     * Default is [StateOption.Unsupported]
     */
    data class State(
        val state: StateOption = StateOption.Unsupported
    ) : Connection()
}

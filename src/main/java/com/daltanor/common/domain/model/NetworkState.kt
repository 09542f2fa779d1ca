/*
 * Sealed two-state type; when-expressions over Enabled and Disabled need no else.
 */
package com.daltanor.common.domain.model

sealed class NetworkState {
    data object Enabled : NetworkState()
    data object Disabled : NetworkState()
}

/*
 * Sealed connection state: each variant carries a device name and address.
 */
package com.daltanor.common.domain.model

sealed class ACLConnectionState {
    data class Disconnected(val name: String, val address: String): ACLConnectionState()
    data class Connected(val name: String, val address: String): ACLConnectionState()
}

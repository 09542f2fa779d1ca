/*
 * Reports network state both as a Flow of connection changes and as synchronous snapshot queries.
 */
package com.daltanor.common.domain.repository

import com.daltanor.common.domain.model.NetworkState
import kotlinx.coroutines.flow.Flow

interface NetworkStateRepository {

    val connectedState: Flow<Boolean>

    fun getNetworkState(): NetworkState

    fun isConnected() : Boolean

}

/*
 * Broadcasts go through a MutableSharedFlow that has no replay and one extra buffer slot.
 */
package com.daltanor.common.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LocalBroadcastUtilsImpl : LocalBroadcastUtils {

    override fun sendBroadcast(action: String) {
        // tryEmit never suspends. It drops the action when a slow subscriber has filled the single
        // slot, and actions sent with no subscribers are lost.
        _actions.tryEmit(action)
    }

    private val _actions = MutableSharedFlow<String>(extraBufferCapacity = 1)
    override fun getActions(): SharedFlow<String> = _actions
}

/*
 * Lets code publish string actions within the app and subscribe to them as a shared flow.
 */
package com.daltanor.common.utils

import kotlinx.coroutines.flow.SharedFlow

interface LocalBroadcastUtils {
    fun sendBroadcast(action: String)
    fun getActions(): SharedFlow<String>
}

package com.daltanor.common.domain.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Maps each role onto the standard kotlinx.coroutines dispatchers.
 */
class AppDispatcherImpl : AppDispatcher {
    override val io: CoroutineDispatcher = Dispatchers.IO
    // Single-threaded view of the IO pool so Bluetooth work runs sequentially
    override val bluetooth: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1, "ble")
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
    override val main: CoroutineDispatcher = Dispatchers.Main
}

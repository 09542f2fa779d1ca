/*
 * Declares five named coroutine dispatchers so callers can receive them through one injectable
 * interface.
 */
package com.daltanor.common.domain.repository

import kotlinx.coroutines.CoroutineDispatcher

interface AppDispatcher {
    val io: CoroutineDispatcher
    val bluetooth: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
    val main: CoroutineDispatcher
}

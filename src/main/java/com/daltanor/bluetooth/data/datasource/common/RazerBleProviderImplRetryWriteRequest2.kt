/*
 * Runs the block once, passing the delay currently held in the shared LongRef.
 */
package com.daltanor.bluetooth.data.datasource.common

import kotlin.jvm.internal.Ref

private suspend fun <T> retryWriteRequest(
    block: suspend (Long) -> T,
    currentDelay: Ref.LongRef
): T = block(currentDelay.element)

/*
 * Compares timestamps with the current time from Instant.now, in epoch milliseconds or in UTC
 * epoch seconds.
 */
package com.daltanor.common.utils

import java.time.Clock
import java.time.Instant

class DateHelper {

    fun releaseDateCheck(timestamp: Long): Boolean {
        return timestamp < epochMillis
    }

    val epochMillis: Long
        get() = Instant.now().toEpochMilli()

    val gmtTime: Long
        get() = Instant.now(Clock.systemUTC()).epochSecond
}

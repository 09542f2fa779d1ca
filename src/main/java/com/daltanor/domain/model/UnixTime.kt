/*
 * Wraps a single Long time value; data class equality compares that value.
 */
package com.daltanor.domain.model

data class UnixTime(val unixTime: Long)

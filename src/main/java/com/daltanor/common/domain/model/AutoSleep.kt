/*
 * Wraps one on/off flag for auto sleep, off by default.
 */
package com.daltanor.common.domain.model

data class AutoSleep(val stateOn: Boolean = false)

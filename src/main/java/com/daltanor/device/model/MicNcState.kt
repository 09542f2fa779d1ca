/*
 * Holds the microphone NC on/off state, off by default.
 */
package com.daltanor.device.model

data class MicNcState(val stateOn: Boolean = false)

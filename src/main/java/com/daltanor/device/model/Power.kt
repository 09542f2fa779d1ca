/*
 * Three singleton power states, sealed so a when over them is exhaustive.
 */
package com.daltanor.device.model

sealed class Power {
    data object Awake : Power()
    data object Standby : Power()
    data object Dummy : Power()
}

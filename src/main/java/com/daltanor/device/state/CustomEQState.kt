/*
 * Holds one required flag for showing the custom EQ; it has no default, so every constructor call
 * must pass it.
 */
package com.daltanor.device.state

data class CustomEQState(
    val showCustomEq: Boolean
)

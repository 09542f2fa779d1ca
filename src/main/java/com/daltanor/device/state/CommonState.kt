/*
 * Carries a single note string, which is empty unless one is given.
 */
package com.daltanor.device.state

data class CommonState(
    val note: String = ""
)

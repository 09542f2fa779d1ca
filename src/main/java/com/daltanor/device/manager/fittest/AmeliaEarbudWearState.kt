/*
 * Enumerates which earbuds are worn, using ids 0 to 3 that line up with the fit enum.
 */
package com.daltanor.device.manager.fittest

enum class AmeliaEarbudWearState(val id: Int){
    NO_EARBUDS(0x00),
    LEFT_EARBUD(0x01),
    RIGHT_EARBUD(0x02),
    BOTH_EARBUDS(0x03),
}

/*
 * Enumerates earbud fit results with ids 0 to 3, where both equals left plus right.
 */
package com.daltanor.device.manager.fittest

enum class AmeliaEarbudFitState(val id: Int){
    NO_EARBUDS_FIT(0x00),
    LEFT_EARBUD_FIT(0x01),
    RIGHT_EARBUD_FIT(0x02),
    BOTH_EARBUDS_FIT(0x03),
}

/*
 * Holds two wear status values as a pair, both UNSUPPORTED unless given otherwise.
 */
package com.daltanor.device.state

import com.daltanor.device.manager.wearstatus.WearStatusEnum

data class WearStatusState(
    val wearStatusEnum: Pair<WearStatusEnum, WearStatusEnum> = Pair(
        WearStatusEnum.UNSUPPORTED,
        WearStatusEnum.UNSUPPORTED,
    ),
)

/*
 * Immutable state pairing an ANC mode id, which defaults to ANCModeEnum.ON's id, with a current
 * value that defaults to -1.
 */
package com.daltanor.device.state

import com.daltanor.device.manager.anc.ANCModeEnum

data class ANCLevelState(
    val ancModeId: Int = ANCModeEnum.ON.id,
    val currentValue: Int = -1
)

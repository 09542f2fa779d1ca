/*
 * Holds the auto-standby options; the list has no default, so every construction must pass it.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.AutoStandBy

data class AutoStandbyState(
    val values: List<AutoStandBy>
)

/*
 * Roller role options for the screen, empty until a list is supplied.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.RollerRole

data class RollerRoleState(
    val values: List<RollerRole> = emptyList(),
)

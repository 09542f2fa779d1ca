/*
 * Holds the Permission value the primer UI renders, defaulting to ALL_GRANTED.
 */
package com.daltanor.audio.ui.common.primer

import com.daltanor.audio.ui.common.Permission

data class PermissionUiState(
    var permission: Permission = Permission.ALL_GRANTED
)

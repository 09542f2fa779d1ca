/*
 * Rows shown by the roller role list, empty until loaded.
 */
package com.daltanor.audio.ui.product.common.feature

data class RollerRoleOptionUiState(
    val items: List<RollerRoleOptionItem> = emptyList()
)

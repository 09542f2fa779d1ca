/*
 * Declares the roller-role feature contract: the role list, its feature item, and an observable
 * state. It also declares suspend calls that read the role from the device and parse reply bytes
 * into that state.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.RollerRole
import com.daltanor.device.model.RollerRoleAction

import com.daltanor.device.model.RollerRoleState
import kotlinx.coroutines.flow.StateFlow

interface RollerRoleProvider {
    val rollerRoles: List<RollerRole>
    val rollerRoleFeature: FeatureItem
    val rollerRoleState: StateFlow<RollerRoleState>

    fun setUpdateRollerRoleFeature(updateDashboardFeature: () -> Unit)
    fun updateRollerRoleState()
    fun sendAction(action: RollerRoleAction)
    fun getAndUpdateRollerRoles(items: List<RollerRole>): List<RollerRole>

    suspend fun readRollerRole()
    suspend fun parseRollerRole(bytes: ByteArray)
}

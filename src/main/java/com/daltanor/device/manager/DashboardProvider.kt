/*
 * Contract through which dashboard feature actions are handed to an implementation.
 */
package com.daltanor.device.manager

import com.daltanor.device.action.FeatureAction

interface DashboardProvider {

    fun sendAction(action: FeatureAction)
}

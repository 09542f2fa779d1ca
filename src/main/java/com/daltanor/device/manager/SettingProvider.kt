/*
 * Contract through which callers dispatch setting feature actions to a provider.
 */
package com.daltanor.device.manager

import com.daltanor.device.action.SettingFeatureAction

interface SettingProvider {

    fun sendAction(action: SettingFeatureAction)
}

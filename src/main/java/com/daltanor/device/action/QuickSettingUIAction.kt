/*
 * A single sealed subtype carries a quick setting choice as an integer index.
 */
package com.daltanor.device.action

sealed class QuickSettingUIAction {
    data class SetQuickSetting(val index: Int): QuickSettingUIAction()
}

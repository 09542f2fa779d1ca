/*
 * A single sealed subtype carries a quick connect choice as an integer index.
 */
package com.daltanor.device.action

sealed class QuickConnectUIAction {
    data class SetQuickConnect(val index: Int): QuickConnectUIAction()
}

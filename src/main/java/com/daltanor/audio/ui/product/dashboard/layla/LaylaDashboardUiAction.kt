/*
 * Defines the closed set of actions a dashboard screen can handle: payload-free data objects, and
 * data classes whose fields all have defaults except ShowSnackBar's message and Widget's widget.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowWidgetUiItem
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem

/**
 * Because the class is sealed, adding a variant makes every exhaustive `when` over it fail to
 * compile until the new case is handled.
 */
sealed class LaylaDashboardUiAction {
    /**
     * Show snack bar
     */
    data class ShowSnackBar(val message: String) : LaylaDashboardUiAction()

    /**
     * Link Device
     */
    data object LinkDevice : LaylaDashboardUiAction()

    /**
     * Show Known Devices
     */
    data object ShowKnownDevices : LaylaDashboardUiAction()

    /**
     * Show Settings
     */
    data object ShowSettings : LaylaDashboardUiAction()

    /**
     * Device reconnect
     */
    data object LaylaDeviceReconnect : LaylaDashboardUiAction()

    /**
     * Launch device information
     */
    data object DeviceInformation : LaylaDashboardUiAction()

    /**
     * Widget action
     */
    data class Widget(
        val id : Int = -1,
        val widget: FeatureVListRowWidgetUiItem,
        val userAction: Boolean = false
    ) : LaylaDashboardUiAction()

    /**
     * show defaults to true, so a bare call asks to open; pass false to close.
     */
    data class LaylaPairGuideMenuDialog(
        val show: Boolean = true
    ) : LaylaDashboardUiAction()

    data class LaylaPairGuideDialog(
        val item: LaylaPairGuideItem = LaylaPairGuideItem(),
        val show: Boolean = true
    ) : LaylaDashboardUiAction()

    /**
     * Both flags default to false, so LaylaUseItNow() carries neither a dialog request nor a
     * confirmation.
     */
    data class LaylaUseItNow(
        val showDialog: Boolean = false,
        val confirmed: Boolean = false
    ) : LaylaDashboardUiAction()

    data class LaylaDeviceModeInfo(
        val showDialog: Boolean = false
    ) : LaylaDashboardUiAction()

    data class LaylaDeviceMode(
        val showDialog: Boolean = false
    ) : LaylaDashboardUiAction()

    /**
     * With no arguments, index is -1 and showDialog is false.
     */
    data class LaylaCommandModeInfo(
        val index: Int = -1,
        val showDialog: Boolean = false
    ) : LaylaDashboardUiAction()

    data class ShareCFUURL(
        val cfuURL: String = ""
    ) : LaylaDashboardUiAction()

    data class LaylaIndicatorGuide(
        val showDialog: Boolean = false,
    ) : LaylaDashboardUiAction()

    data object AnimationStateEnd: LaylaDashboardUiAction()

    data object LaylaDismissUseItNowDialog: LaylaDashboardUiAction()

    /**
     * As a data object, every use refers to the same single instance.
     */
    data object LaylaRemap: LaylaDashboardUiAction()

}

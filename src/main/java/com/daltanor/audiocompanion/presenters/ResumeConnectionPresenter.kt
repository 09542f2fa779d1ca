/*
 * Drives the connection screen while a known device reconnects, acting as the device manager's
 * connection listener from construction until destroy. Both the manager's finished callback and
 * each screen resume check the connection inside the presenter's coroutine scope. They then switch
 * to the main dispatcher to tell the view about success, failure or an ongoing attempt. Success
 * also logs a Common/ConnectDevice analytics event carrying the first device's manifest names.
 */
package com.daltanor.audiocompanion.presenters

import android.text.TextUtils
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.ui.scan_connect_pair.ConnectionView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ResumeConnectionPresenter(view: ConnectionView) : FirstConnectionPresenter<ConnectionView>(view),
    RazerDeviceManager.ConnectionListener {

    init {
        RazerDeviceManager.getInstance().setConnectionListener(this)
    }

    override fun onConnecting() {

    }

    /**
     * Passing null undoes the registration made in init before the parent teardown runs.
     */
    override fun onDestroy() {
        RazerDeviceManager.getInstance().setConnectionListener(null)
        super.onDestroy()
    }

    override fun onFinished() {
        // Set before the coroutine starts, so a later resume that finds no connection returns
        // early instead of showing the connecting state again.
        timedOutBefore = true
        scope.launch {
            if (RazerDeviceManager.getInstance().isConnected) {
                withContext(Dispatchers.Main){
                    view()?.onSuccessConnection(RazerDeviceManager.getInstance().audioDevices, false)
                    // Analytics fire only when the manager holds at least one non-null device.
                    // Each manifest name is added only when non-empty, so an unnamed device logs
                    // just the Success label.
                    if (!RazerDeviceManager.getInstance().audioDevices.isNullOrEmpty() &&
                        RazerDeviceManager.getInstance().audioDevices.get(0) != null) {
                        val device = RazerDeviceManager.getInstance().audioDevices.get(0)
                        val logs = JSONObject()
                        if (!TextUtils.isEmpty(device.deviceNameFromManifest)) {
                            logs.put("product_name", device.deviceNameFromManifest)
                        }
                        if (!TextUtils.isEmpty(device.editionNameFromManifest)) {
                            logs.put("edition_name", device.editionNameFromManifest)
                        }
                        AnalyticsHelper.logAnalyticsEvent("Common", "ConnectDevice", label = "Success", additionalData = logs)
                    }
                }
            } else {
                withContext(Dispatchers.Main){
                    view()?.onFailedToConnect()
                    AnalyticsHelper.logAnalyticsEvent("Common", "ConnectDevice", label = "Failed")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            // Success on resume needs a connection, a non-empty device list and a first device
            // with battery above zero. A connected device reporting battery 0 matches neither
            // branch, so the view is left unchanged.
            if (RazerDeviceManager.getInstance().isConnected &&
                !RazerDeviceManager.getInstance().audioDevices.isNullOrEmpty() &&
                RazerDeviceManager.getInstance().audioDevices.get(0).battery > 0) {
                withContext(Dispatchers.Main){
                    view()?.onSuccessConnection(RazerDeviceManager.getInstance().audioDevices, false)
                    if (RazerDeviceManager.getInstance().audioDevices != null &&
                        RazerDeviceManager.getInstance().audioDevices.get(0) != null) {
                        val device = RazerDeviceManager.getInstance().audioDevices.get(0)
                        val logs = JSONObject()
                        if (!TextUtils.isEmpty(device.deviceNameFromManifest)) {
                            logs.put("product_name", device.deviceNameFromManifest)
                        }
                        if (!TextUtils.isEmpty(device.editionNameFromManifest)) {
                            logs.put("edition_name", device.editionNameFromManifest)
                        }
                        AnalyticsHelper.logAnalyticsEvent("Common", "ConnectDevice", label = "Success", additionalData = logs)
                    }
                }
            } else if (!RazerDeviceManager.getInstance().isConnected) {
                // Once onFinished has run, a disconnected resume makes no view call, leaving
                // whatever result onFinished delivered on screen.
                if (timedOutBefore == true) {
                    return@launch
                }
                // When the device is neither connected nor connecting, the view gets no call at
                // all.
                if (RazerDeviceManager.getInstance().isConnecting) {
                    withContext(Dispatchers.Main) { view()?.onConnecting() }
                }
            }
        }
    }
}

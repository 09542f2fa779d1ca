/*
 * Drives the device-switch screen by reading active and inactive device pairs from the
 * RazerDeviceManager singleton on a coroutine and handing them to the view on the main thread.
 * Forgetting and switching also go through the manager. A switch closes all connections, passes
 * the chosen devices to switchToActive, broadcasts an intent, prepares the manager for a new
 * device and relaunches ReconnectActivity as a fresh task. disconnectAndLaunchSelection does the
 * same into PairingAddActivity. The view comes from view() and may be null, so each UI step is
 * skipped when it is gone.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.preference.PreferenceManager
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.ui.scan_connect_pair.PairingAddActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ReconnectActivity
import com.daltanor.audiocompanion.ui.switchlist.SwitchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchDevicePresenter(view: SwitchView) : AudioBasePresenter<SwitchView>(view) {

    /**
     * Preference key whose default of true means the dialog is still due until updateDeviceList
     * stores false.
     */
    val PREF_DEVICE_FORGOT_ALERT = "showForgetDialog"
    /**
     * Holds the running switch from setToActiveAndSearch so that a new request cancels the
     * previous one.
     */
    var job: Job? = null


    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that devices forgotten or switched since the last visit are
        // shown.
        updateDeviceList()
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)

    }

    fun updateDeviceList() {

        scope.launch {
            val activeDeviceList = RazerDeviceManager.getInstance().activeDevicesPair
            val nonActiveDeviceList = RazerDeviceManager.getInstance().nonActiveDevicesPair
            // The lists are read off the main thread, and the view is only touched on
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                view()?.onDevices(activeDeviceList, nonActiveDeviceList)
            }

            // The forget instructions are shown only once, as soon as any device is listed
            val pref = view()?.let { PreferenceManager.getDefaultSharedPreferences(it.context) }
            // A null view gives a null pref, so the check fails and the flag stays true for a
            // later call. For example, the first call with one inactive pair stores false and
            // shows the dialog, and later calls skip it.
            if (pref?.getBoolean(PREF_DEVICE_FORGOT_ALERT, true) == true && (activeDeviceList.size > 0 || nonActiveDeviceList.size > 0)) {
                pref.edit().putBoolean(PREF_DEVICE_FORGOT_ALERT, false).apply()
                withContext(Dispatchers.Main) {
                    view()?.onShowDialogforgetInstructions()
                }

            }
        }
    }

    // Only the first device decides whether connections are closed; both are forgotten when it requires a pair.
    fun forgetDevices(context: Context, device: Pair<AudioDevice, AudioDevice>) {

        // Connections are closed synchronously, before the launch, so the forget runs after an
        // active device is disconnected.
        if (device.first.isActive) {
            RazerDeviceManager.getInstance().closeAllConnections()
        }
        val scope = scope
        scope.launch {
            if (device.first.isRequirePair) {
                RazerDeviceManager.getInstance().forgetDevices(context, listOf(device.first, device.second))
            } else {
                RazerDeviceManager.getInstance().forgetDevices(context, listOf(device.first))
            }
        }

    }

    fun setToActiveAndSearch(device: Pair<AudioDevice, AudioDevice>) {

        job?.cancel()

        job = scope.launch job@{
            val activeDevice = device.first

            val list = RazerDeviceManager.getInstance().allAudioDevices

            // The one other device related to the first, otherwise the pair's second device
            val inactiveDevice = list.filter {
                (it.address != device.first.address && AudioTws.isRelated(it.address, device.first.address))
            }.singleOrNull() ?: device.second

            // Connections are closed first; then switchToActive receives the active device
            // followed by the inactive one.
            RazerDeviceManager.getInstance().closeAllConnections()
            RazerDeviceManager.getInstance().switchToActive(listOf(activeDevice, inactiveDevice))

            withContext(Dispatchers.Main) {
                view()?.context?.sendBroadcast(Intent("com.daltanor.audio.killme"))
            }

            RazerDeviceManager.getInstance().prepareForAddingNewDevice()

            withContext(Dispatchers.Main) job@{
                val intent = Intent(view()?.context, ReconnectActivity::class.java)
                val devices = ArrayList<AudioDevice>()
                devices.add(activeDevice)
                // The second device is sent to ReconnectActivity only when a pair is required, the
                // same rule forgetDevices uses.
                if (activeDevice.isRequirePair) {
                    devices.add(inactiveDevice)
                }
                intent.putExtra("fromDisconnect", true)
                intent.putParcelableArrayListExtra("data", devices)
                // Together these flags clear the existing task, so ReconnectActivity starts alone
                // in a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view()?.context?.startActivity(intent)
            }
        }
    }


    /**
     * Unlike the other actions, this runs on the caller's thread, so closing and preparing finish
     * before the broadcast and launch.
     */
    fun disconnectAndLaunchSelection() {
        RazerDeviceManager.getInstance().closeAllConnections()
        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        view()?.context?.sendBroadcast(Intent("com.daltanor.audio.killdashaboard"))
        val intent = Intent(view()?.context, PairingAddActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        view()?.context?.startActivity(intent)
    }
}

/*
 * Drives a media-controls screen for the primary audio device. It sends track, play/pause, wake
 * and sleep commands on the presenter's coroutine scope and reports results to the view on the
 * main thread. In onInit it registers as data and connection listener on the active device's
 * adapter, and onDestroy removes both. BLE notifications update the device's cached sleep and
 * Synapse state, then refresh the view. EventBus registration follows onResume and onPause, so
 * wake-up and release events arrive only while resumed.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.SynapseControlReleaseEvent
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaControlPresenter(view: MediaControlsView) : AudioBasePresenter<MediaControlsView>(view), RazerBleDataListener, RazerBleConnectionListener {

    /**
     * Adapter of the active audio device, captured once in onInit; it stays null if the lookup
     * throws, and then listener registration is skipped and updatePowerStatus passes null to
     * updateSleepStatus.
     */
    var adatper: RazerBleAdapter? = null

    /**
     * Waits 500 ms on the calling thread, then refreshes power status for the primary device; any
     * exception, including a null primary, is swallowed.
     */
    private val queryPowerStateRunnable = object : Runnable {
        override fun run() {
            try {
                Thread.sleep(500)
                val primaryDevice = RazerDeviceManager.getInstance().primary
                updatePowerStatus(primaryDevice!!)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * After listener registration, a coroutine checks the primary device and, for a NoaT2 already
     * in takeover state 1, shows the takeover indicator after a one-second delay.
     */
    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            adatper = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e: Exception) {
        }
        adatper?.addRazerDataListener(this)
        adatper?.addRazerConnectionListener(this)
        scope.launch {
            val device = RazerDeviceManager.getInstance().primary
            (device as? NoaT2)?.apply {
                // Any other device type or state ends the coroutine without touching the view.
                if (this.synapseTakeOverState != 1) return@launch
                delay(1000)
                withContext(Dispatchers.Main) {
                    view()?.synapseTakeOverState(true)
                }
            }
        }
    }

    /**
     * Looks up the adapter again on every call instead of using the cached adatper; the view hears
     * of success only if sending MEDIA_NEXT does not throw.
     */
    fun nextTrack() {
        scope.launch {
            try {
                RazerDeviceManager.getInstance().primary.setMediaControl(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, MediaControlsSettings.MEDIA_NEXT)
                withContext(Dispatchers.Main) {
                    view()?.success(MediaControlsSettings.MEDIA_NEXT)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Same flow as nextTrack, with MEDIA_PREVIOUS.
     */
    fun previousTrack() {
        scope.launch {
            try {
                RazerDeviceManager.getInstance().primary.setMediaControl(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, MediaControlsSettings.MEDIA_PREVIOUS)
                withContext(Dispatchers.Main) {
                    view()?.success(MediaControlsSettings.MEDIA_PREVIOUS)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same flow as nextTrack, with MEDIA_PLAY_PAUSE.
     */
    fun playPause() {
        scope.launch {
            try {
                RazerDeviceManager.getInstance().primary.setMediaControl(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, MediaControlsSettings.MEDIA_PLAY_PAUSE)
                withContext(Dispatchers.Main) {
                    view()?.success(MediaControlsSettings.MEDIA_PLAY_PAUSE)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Devices with the HARD_STANDBY feature post WakeUpDeviceEvent after a 500 ms delay, and
     * onEvent turns it into a fresh firmware query. A failure in this first block returns early,
     * so the view is updated only after a successful send.
     */
    fun wakeup() {
        scope.launch {
            try {
                RazerDeviceManager.getInstance().primary.setMediaControl(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, MediaControlsSettings.WAKEUP)
                if (RazerDeviceManager.getInstance().primary.features.contains(Features.HARD_STANDBY)) {
                    delay(500)
                    EventBus.getDefault().post(WakeUpDeviceEvent())
                }
            } catch (e: Exception) {
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    view()?.success(MediaControlsSettings.WAKEUP)
                    view()?.stateOnOFF(MediaControlsSettings.WAKEUP, true)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun sleep() {
        scope.launch {
            try {
                RazerDeviceManager.getInstance().primary.setMediaControl(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, MediaControlsSettings.SLEEP)
                withContext(Dispatchers.Main) {
                    view()?.success(MediaControlsSettings.SLEEP)
                    view()?.stateOnOFF(MediaControlsSettings.SLEEP, false)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * wakeup and sleep launch their own coroutines, so the toggle returns without waiting for the
     * command.
     */
    fun sleepToggle() {
        scope.launch {
            if (RazerDeviceManager.getInstance().primary.isAsleep) {
                wakeup()
            } else {
                sleep()
            }
        }
    }

    /**
     * After a 100 ms delay, it returns early when the device lists no media controls. It then maps
     * audioSleepStatusValue: SLEEP.value gives SLEEP, WAKEUP.value gives WAKEUP, and any other
     * value gives STANDBY. isFromNotify is passed through to stateOnOFF unchanged.
     */
    fun updatePowerStatus(primary: AudioDevice, queryFirmware: Boolean = true, isFromNotify: Boolean = false) {
        scope.launch {
            delay(100)
            var state = MediaControlsSettings.SLEEP
            val views = primary.supportedMediaControls
            if (views == null || views.isEmpty()) return@launch

            // The notification path passes false here because it has just written
            // audioSleepStatusValue itself.
            if (queryFirmware) {
                primary.updateSleepStatus(adatper)
            }
            when (primary.audioSleepStatusValue) {
                MediaControlsSettings.SLEEP.value -> state = MediaControlsSettings.SLEEP
                MediaControlsSettings.WAKEUP.value -> state = MediaControlsSettings.WAKEUP
                else -> {
                    state = MediaControlsSettings.STANDBY
                }
            }
            withContext(Dispatchers.Main) {
                view()?.availableMediaControls(primary.supportedMediaControls)
                view()?.stateOnOFF(state, isFromNotify)
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {

    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?) {
        scope.launch {
            try {
                val primaryDevice = RazerDeviceManager.getInstance().primary
                // A matching frame is 4 bytes: byte 0 equals the first byte of the
                // createGetSleepStatus request, byte 1 is 0x02, and byte 3 holds the status. For
                // example, [req0, 0x02, any, 1] stores 1.
                if (data != null && data.size == 4 && data[1] == 0x02.toByte() && data[0] == primaryDevice.createGetSleepStatus()[0]) {
                    primaryDevice.audioSleepStatusValue = data[3].toInt()
                    updatePowerStatus(primaryDevice, false, true)
                }
                // Same frame shape for the Synapse connection status: byte 3 becomes the takeover
                // state, and the view gets true only when it is 1.
                if (data != null && data.size == 4 && data[1] == 0x02.toByte() && data[0] == primaryDevice.createGetSynapseConnectionStatus()[0]) {
                    primaryDevice.synapseTakeOverState = data[3].toInt()
                    withContext(Dispatchers.Main) {
                        view()?.synapseTakeOverState(data[3] == 1.toByte())
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onConnected(gatt: BluetoothGatt?) {

    }

    override fun onDisconnected(gatt: BluetoothGatt?) {
        try {
            // Only a disconnect of the primary device's address reaches the view; a null gatt or
            // device fails the !! and the exception is swallowed.
            if (gatt?.device?.address!!.contentEquals(RazerDeviceManager.getInstance().primary.address)) {
                scope.launch(Dispatchers.Main) {
                    view()?.onDeviceDisconnected()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Both listeners added in onInit are removed from the adapter here.
        adatper?.removeRazerDataListener(this)
        adatper?.removeRazerConnectionListener(this)
        super.onDestroy()
    }

    override fun onException(e: java.lang.Exception?) {
    }

    override fun onLogs(message: String?, enable: Boolean) {

    }

    override fun onServicesDiscovered() {

    }

    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {
    }

    /**
     * Runs on a background thread and refreshes with a firmware query, using the primary device
     * current at event time.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: WakeUpDeviceEvent) {
        val primaryDevice = RazerDeviceManager.getInstance().primary
        updatePowerStatus(primaryDevice)
    }

    /**
     * Clears the takeover indicator in the view only; the device's cached synapseTakeOverState is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: SynapseControlReleaseEvent) {
        scope.launch(Dispatchers.Main) {
            view()?.synapseTakeOverState(false)
        }
    }

    /**
     * Returns false when the primary lookup throws, so callers cannot tell a failure from "not
     * taken over".
     */
    fun hasSynapseTakenOver(): Boolean {
        var takenOver = false
        try {
            takenOver = RazerDeviceManager.getInstance().primary.synapseTakeOverState == 1
        } catch (e: Exception) {

        }
        return takenOver
    }

    /**
     * Paired with registration in onResume, so events posted while paused are not delivered here.
     */
    override fun onPause() {
        super.onPause()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes power state with a firmware query on every resume, then registers for events;
     * exceptions from either step are swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            val primaryDevice = RazerDeviceManager.getInstance().primary
            updatePowerStatus(primaryDevice!!)
        } catch (e: Exception) {
        }
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
    }
}

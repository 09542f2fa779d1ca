/*
 * Binds a connectivity view to the BLE connection of the audio device. On create or init it
 * resolves an adapter for the first known audio device. While resumed it listens on that adapter.
 * It sends the view to reconnect when the link is lost and the primary device cannot be used
 * unconnected. updateFromDevice reads settings from the device on wake-up in a coroutine, reports
 * start and finish to the view on the main thread, and posts a WakeUpDeviceEvent on success.
 * onDestroy closes all connections.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DeviceConnectivityPresenter(view: ConnectivityView) 
        : AudioBasePresenter<ConnectivityView>(view), RazerBleConnectionListener {
    /**
     * Stays null until init finds an adapter, and the listener calls in onResume and onPause are
     * then skipped.
     */
    private var bleAdapter: RazerBleAdapter? = null
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in onDisconnected can cancel a reconnect that
     * is already pending.
     */
    private val delayReconn = Runnable { view()?.gotoReconnect() }
    
    /**
     * Errors are printed and swallowed; onResume cancels any pending post of this on the shared
     * handler.
     */
    var runnable: Runnable = Runnable {
        try {
            RazerDeviceManager.getInstance().closeAllConnections()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init() {
        // The handler lives in the companion object, so it is created once and shared by every
        // presenter; Handler() binds to the looper of the calling thread.
        if (handler == null) {
            handler = Handler()
        }
        try {
            // first() throws on an empty device list; the catch then leaves bleAdapter null, and
            // later init calls retry.
            if (bleAdapter == null) {
                bleAdapter = RazerDeviceManager.getInstance().getAdapterByAudioDevice(
                    RazerDeviceManager
                            .getInstance()
                            .audioDevices
                            .first() as AudioDevice?
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConnected(gatt: BluetoothGatt) {}
    override fun onDestroy() {
        super.onDestroy()
        try {
            RazerDeviceManager.getInstance().closeAllConnections()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDisconnected(gatt: BluetoothGatt) {
        try {
            // Removing before posting means a burst of disconnect events leads to one
            // gotoReconnect, 1000 ms after the last event.
            if (!RazerDeviceManager.getInstance().primary.unconnectedUseCase()) {
                delayHandler.removeCallbacks(delayReconn)
                delayHandler.postDelayed(delayReconn, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onException(e: Exception) {}
    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        init()
    }

    override fun onLogs(log: String, enable: Boolean) {}
    override fun onMtuChange(gatt: BluetoothGatt, mtu: Int) {}
    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume.
        bleAdapter?.removeRazerConnectionListener(this)
    }

    override fun onResume() {
        super.onResume()
        handler?.removeCallbacks(runnable)
        scope.launch{
            // A failed lookup is treated like a missing adapter, and the resume check is skipped.
            val adapter = try { RazerDeviceManager.getInstance().adapterByActiveAudioDevice } catch (e: Exception) { null }
            if(adapter==null){
                return@launch
            }
            // Reconnect is shown only when nothing is connected and the primary device needs a
            // connection to be used.
            if ( (!RazerDeviceManager.getInstance().isConnected)
                    && (!RazerDeviceManager.getInstance().primary.unconnectedUseCase())) {
                withContext(Dispatchers.Main) {
                    view()?.gotoReconnect()
                }

            }

        }

        // Runs right away, before the launched check above may have finished.
        bleAdapter?.addRazerConnectionListener(this)

    }

    override fun onServicesDiscovered() {}
    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        // Both entry points call init, which changes nothing once handler and bleAdapter are set.
        init()
    }

    /**
     * With isWakeup false, the view gets success at once. With it true, a sleeping device reports
     * failure, an already updated device reports success, and otherwise the view is told the read
     * has started before settings are read.
     */
    fun updateFromDevice(isWakeup: Boolean, skipDelay: Boolean) {
        scope.launch {
            try {
                val connectedDevice = RazerDeviceManager.getInstance().primary
                val audioDevice =
                    RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice()
            
                if (isWakeup) {
                    if (connectedDevice.audioSleepStatusValue == MediaControlsSettings.SLEEP.value) {
                        Log.d("DeviceConnectivityPresenter", "[updateFromDevice] DEBUG - READ SETTINGS: cannot read settings when on standby mode.")
                        withContext(Dispatchers.Main) {
                            view()?.onUpdateFromDeviceCompleted(false)
                        }
                        return@launch
                    }
                    if (connectedDevice.isUpdatedFromDevice) {
                        Log.d("DeviceConnectivityPresenter", "[updateFromDevice] DEBUG - READ SETTINGS: has the latest settings.")
                        withContext(Dispatchers.Main) {
                            view()?.onUpdateFromDeviceCompleted(true)
                        }
                        return@launch
                    }
                    Log.d("DeviceConnectivityPresenter", "[updateFromDevice] DEBUG - READ SETTINGS: reading settings...")
                    withContext(Dispatchers.Main) {
                        view()?.onUpdateFromDeviceStart()
                    }
                    // Waits 200 ms after the start callback before reading from the device.
                    delay(200L)
                    val isSuccess = try {
                        connectedDevice.updateFromDevice(view()?.context, audioDevice)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // On success, later wake-up calls return early with true; on failure the read
                    // is tried again next time.
                    connectedDevice.isUpdatedFromDevice = isSuccess
                    isUpdatedFromDeviceError = !isSuccess
                    Log.d("DeviceConnectivityPresenter", "[updateFromDevice] DEBUG - READ SETTINGS: reading settings finished and " 
                            + if (isSuccess) "success!" else "failed!")
                    withContext(Dispatchers.Main) {
                        view()?.onUpdateFromDeviceCompleted(isSuccess)
                        if (isSuccess) {
                            EventBus.getDefault().post(WakeUpDeviceEvent())
                        }
                    }
                    return@launch
                } else {
                    Log.d("DeviceConnectivityPresenter", "[updateFromDevice] DEBUG - READ SETTINGS: no need to reading setting when switching to standby mode.")
                    withContext(Dispatchers.Main) {
                        view()?.onUpdateFromDeviceCompleted(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Set to true when the last wake-up read failed, and reset after a successful one.
     */
    var isUpdatedFromDeviceError = false

    companion object {
        var handler: Handler? = null
    }
}

/*
 * Keeps the view's camera-tracker indicator in step with the primary device, mapping its state to
 * one of three CameraTrackerSettings. While the presenter is resumed it listens for BLE
 * notifications and EventBus events; onPause removes both. A notification that matches the
 * tracker-status reply stores its payload on the device, refreshes the view and posts a
 * CameraStateEvent. Because this presenter also subscribes to that event, each such notification
 * leads to a second refresh that does not query the device again.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.CameraStateEvent
import com.daltanor.audiocompanion.model.CameraTrackerSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.ui.dashboard.CameraTrackerView
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraTrackerPresenter(view: CameraTrackerView) :
    AudioBasePresenter<CameraTrackerView>(view), RazerBleDataListener {

    /**
     * True only until the first onResume, so that first refresh forces a query to the device.
     */
    private var fromOnCreate = true

    /**
     * Reads are ignored; tracker state arrives only through notifications.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, value: ByteArray?) {}

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: WakeUpDeviceEvent) {
        updateCameraTracker(true)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: CameraStateEvent) {
        updateCameraTracker(false)
    }

    /**
     * Returns false when there is no primary device or its feature list is null or empty.
     */
    private fun supportedFeatures(): Boolean {
        val device = RazerDeviceManager.getInstance().primary ?: return false
        return if (device.features.isNullOrEmpty()) false else device.features.contains(
            Features.CAMERA_TRACKER
        )
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        // Matches when the first byte equals the first byte of the get-status command and the
        // second byte is 0x02.
        if (supportedFeatures() && value != null && value[0] == RazerDeviceManager.getInstance().primary.createGetCameraTrackerStatus()[0] && value[1] == 0x02.toByte()) {
            val device = RazerDeviceManager.getInstance().primary
            // Drops the first three bytes and the last one; for example, an 8-byte value keeps
            // indices 3 to 6, which is four bytes.
            device.cameraTrackerBytes = value.copyOfRange(3, value.size - 1)
            updateCameraTracker(false)
            EventBus.getDefault().post(CameraStateEvent(device.cameraTrackerBytes[0].toInt()))
        }
    }

    override fun onPause() {
        super.onPause()
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this)
        // Any exception from registering or unregistering is printed and ignored, so for example a
        // duplicate registration does not crash the screen.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        updateCameraTracker(fromOnCreate)
        fromOnCreate = false
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateCameraTracker(queryFw: Boolean) {
        scope.launch {
            if (!supportedFeatures()) return@launch

            val device = RazerDeviceManager.getInstance().primary

            // Queries the device when asked to, or when no tracker bytes have been cached yet.
            if (queryFw || device.cameraTrackerBytes == null) {
                device.updateCameraTracker(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
            }

            // If there are still no bytes and the device is asleep, the tracker shows as disabled.
            // If there are no bytes but the device is awake, the view is left unchanged until a
            // notification arrives.
            if (device.cameraTrackerBytes != null || !device.isAsleep) {
                if (device.cameraTrackerBytes != null) {
                    withContext(Dispatchers.Main) {
                        // The active preset is found by value; if none matches, both 3D flags
                        // below stay false.
                        val activePreset = device.supported3Dpreset.firstOrNull {
                            it.value == device.audio3DPresetValue
                        }

                        val is3DRoomFillActive = activePreset?.let {
                            it.resourceName == R.string.sp_3d_roomfill
                        } ?: false

                        val is3DStereoActive = activePreset?.let {
                            it.resourceName == R.string.sp_stereo
                        } ?: false

                        // The room-fill or stereo preset, or an output source above 0, overrides
                        // face detection. Otherwise, for example, a first byte of 1 gives
                        // FACE_DETECTED and a first byte of 0 gives FACE_NOT_DETECTED.
                        if (is3DRoomFillActive || is3DStereoActive || device.outputSourceValue > 0) {
                            view()?.onTrackerChanges(CameraTrackerSettings.FACE_DISABLED)
                        } else {
                            if (device.cameraTrackerBytes[0] > 0) {
                                view()?.onTrackerChanges(CameraTrackerSettings.FACE_DETECTED)
                            } else {
                                view()?.onTrackerChanges(CameraTrackerSettings.FACE_NOT_DETECTED)
                            }
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    view()?.onTrackerChanges(CameraTrackerSettings.FACE_DISABLED)
                }
            }
        }
    }
}

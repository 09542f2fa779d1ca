/*
 * Presents and changes the mic side tone settings of the primary device. It reads on/off state,
 * volume and mic state from the shared device manager and pushes them to the view on the main
 * thread. A bottom sheet slider sends a new level when the finger is lifted. BLE notifications
 * that report a mic state change refresh the view and may close that sheet. onInit must register
 * this presenter with the adapter before notifications can arrive, and onDestroy unregisters it.
 * Volume is kept as 0..255 on the device and shown as 0..100 in the UI.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.slider.Slider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.ui.dashboard.MicSideToneSettingsView
import com.daltanor.audiocompanion.ui.ui.bottomsheet.SheetDialogWithSlider
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class MicSideTonePresenter(view: MicSideToneSettingsView) : AudioBasePresenter<MicSideToneSettingsView>(view), Slider.OnSliderTouchListener, Slider.OnChangeListener, RazerBleDataListener {

    /**
     * Adapter of the active audio device. It stays null if the lookup throws, and then no
     * notifications reach this presenter.
     */
    private var adapter: RazerBleAdapter? = null

    @Volatile
    var lastValue = 100F

    @Volatile
    var lastLevelChange: Long = 0L

    private var sheetDialog: SheetDialogWithSlider? = null

    override fun onStartTrackingTouch(slider: Slider) {

    }

    /**
     * The level is written once per drag, on release, rather than on every value change.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        Log.e("MicSideTonePresenter", "[onStopTrackingTouch] slider: ${slider.value}")
        setLevel(slider.value)
    }

    /**
     * Only touches by the user update the label. Programmatic changes, such as setting initLevel,
     * are skipped, and nothing is written to the device here.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if(fromUser) {
            Log.e("MicSideTonePresenter", "[onValueChange] value: ${value}")
            sheetDialog?.updateSliderLabelValue(value.toInt())
        }
    }

    /**
     * Stamps the time of the change and sends the stored lastValue through setLevel.
     */
    private var levelRunnable = Runnable {
        lastLevelChange = System.currentTimeMillis()
        Log.e("slider", "[Runnable] lastValue: $lastValue | lastLevelChange: $lastLevelChange")
        setLevel(lastValue)
    }

    // Converts a 0..100 UI percentage to the 0..255 firmware scale
    private fun toFwLevel(valuePercent: Float): Int {
        // Example: 50% gives 50 * 255 / 100 = 127.5, and roundToInt rounds ties upward, so the
        // result is 128.
        return (valuePercent * 255 / 100).roundToInt()
    }

    // Converts a 0..255 firmware value to a 0..100 UI percentage
    private fun toUiLevel(valueFw: Float): Int {
        // Example: 128 gives 128 / 255 * 100 ≈ 50.2, which rounds to 50, so 50% round-trips to
        // 50%.
        return (valueFw / 255 * 100).roundToInt()
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)

        try {
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (adapter != null) adapter?.addRazerDataListener(this)
    }

    private fun update() {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().primary

                // A null feature list counts the same as one without MIC_SIDE_TONE, and the view
                // is then left untouched.
                if (device.features?.contains(Features.MIC_SIDE_TONE) != true) {
                    return@launch
                }

                // The flags count as on only when equal to 1, so any other byte reads as off.
                val state: Boolean = device.micSideToneState.toInt() == 1
                val micState = device.micState.toInt() == 1
                val volume = toUiLevel(device.micSideToneVolume)

                // The device values are read on the scope's dispatcher, but the view is touched
                // only on Main.
                withContext(Dispatchers.Main) {
                    view()?.onMicSideToneReady(state, volume, micState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (RazerDeviceManager.getInstance().primary != null) {
            update()
        }
    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?,
                data: ByteArray?) {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().primary
                val state: Boolean = device.micSideToneState.toInt() == 1
                val volume = toUiLevel(device.micSideToneVolume)

                //special use for on change of mic state
                if(data?.size == 4 && data[1].toInt() == 0x2 && data[0] == device.createGetMicState()[0]) {
                    // Writing the value back to the device object lets later calls to update,
                    // setState and setLevel see the new mic state.
                    device.micState = data[3].toByte()

                    val micState = device.micState.toInt() == 1
                    withContext(Dispatchers.Main) {
                        view()?.onMicSideToneReady(state, volume, micState)

                    }
                    //Dismiss the dialog when the mic is muted
                    if (micState) {
                        sheetDialog?.dismissAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the presenter is torn down, and unregisters this presenter from the adapter.
        adapter?.removeRazerDataListener(this)
    }

    fun setState(isOn: Boolean) {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().primary
                device.setMicSideToneState(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, isOn)
                // After a 50 ms pause the view shows whatever the device object then holds, not
                // the requested isOn.
                delay(50)
                val volume = toUiLevel(device.micSideToneVolume)
                val state = device.micSideToneState.toInt() == 1
                val micState = device.micState.toInt() == 1

                withContext(Dispatchers.Main) {
                    view()?.onMicSideToneReady(state, volume, micState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setLevel(value: Float) {
        scope.launch {
            try {
                val device = RazerDeviceManager.getInstance().primary
                device.setMicSideToneVolume(RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                    toFwLevel(value)
                )
                // As in setState, the view shows the device's cached volume after 100 ms,
                // converted back to a percentage, not the value passed in.
                delay(100)
                val state = device.micSideToneState.toInt() == 1
                val micState = device.micState.toInt() == 1
                val volume = toUiLevel(device.micSideToneVolume)

                withContext(Dispatchers.Main) {
                    view()?.onMicSideToneReady(state, volume, micState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showOptions(supportFragmentManager: FragmentManager) {
        val primary = RazerDeviceManager.getInstance().primary
        // The view must be attached, because of the non-null assertions. Each call replaces the
        // previous sheetDialog reference, so only the newest sheet is dismissed by mic state
        // notifications.
        sheetDialog = SheetDialogWithSlider.newInstance(ContextCompat.getColor(view()!!.context, R.color.color_1C1C1E))
        sheetDialog?.initLevel = toUiLevel(primary.micSideToneVolume).toFloat()
        // The presenter is registered for both callbacks: value changes update the label, and
        // touch release writes the level.
        sheetDialog?.setProgressListener(this@MicSideTonePresenter)
        sheetDialog?.setTouchListener(this@MicSideTonePresenter)
        sheetDialog?.setSliderTitle(view()!!.context.getString(R.string.mic_sidetone))
        sheetDialog?.showSliderValue(false)
        sheetDialog?.show(supportFragmentManager, "")
    }
}

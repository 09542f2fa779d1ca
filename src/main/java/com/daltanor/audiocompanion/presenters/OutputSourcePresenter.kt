/*
 * Presenter that shows and changes the output source of the primary device, which the analytics
 * here label as headset for value 1 and soundbar for value 0. onResume calls updateUi, after the
 * view's delay if there is one. updateUi registers the presenter for BLE data and EventBus events,
 * and onPause removes both. updateOutputSourcePresenter finds the current value in a coroutine,
 * matches it against the supported list, and hands the result to the view on the main thread. BLE
 * notifications, the user's choice in the bottom sheet and wake-up events all go through that same
 * refresh path.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.OutputSourceChangeEvent
import com.daltanor.audiocompanion.model.OutputSourceSettings
import com.daltanor.audiocompanion.model.WakeUpDeviceEvent
import com.daltanor.audiocompanion.ui.dashboard.OutputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.RemoteOptionData
import com.daltanor.audiocompanion.ui.remote.RemoteOptionPicker
import com.daltanor.audiocompanion.ui.ui.HeadsetSoundBarToggleBottomSheet
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutputSourcePresenter

constructor(view:OutputSourceSettingsView) : AudioBasePresenter<OutputSourceSettingsView>(view), RazerBleDataListener {
    companion object {
        /**
         * Shared by every instance through the companion and set when a WakeUpDeviceEvent arrives.
         * Notifications in the 3000 ms after that time are not passed to the view as
         * notifications.
         */
        var lastSleepTrigger = 0L
    }
    var remoteOptionPicker: RemoteOptionPicker? = null
    var selectionDialog: HeadsetSoundBarToggleBottomSheet? = null
    // Is true only until the first updateUi call, so only that first refresh forces a read from
    // the device.
    var fromOnCreate = true

    override fun onResume() {
        super.onResume()
        // With a positive delay, the refresh and the listener registration both wait inside a
        // coroutine, so neither happens before the delay ends.
        if(view()?.getDelay()!! > 0){
            scope.launch {
                delay(view()!!.getDelay())
                updateUi()
            }
        }else{
            updateUi()
        }
    }

    override fun onPause() {
        super.onPause()
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerDataListener(this);
        try {
            // The try lets onPause run without a failure if the earlier registration in updateUi
            // never happened.
            EventBus.getDefault().unregister(this);
        } catch (e: Exception) {
        }
    }

    public override fun onInit(intent: Intent?) {
        super.onInit(intent)
    }

    fun updateUi(){
        updateOutputSourcePresenter(fromOnCreate)
        fromOnCreate = false
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice.addRazerDataListener(this)
        try {
            // EventBus throws if the same subscriber registers twice, so the try lets repeated
            // resumes call this without failing.
            EventBus.getDefault().register(this);
        } catch (e: Exception) {
        }
    }

    // Returns false when there is no primary device or its supported list is null or empty, and
    // true otherwise.
    fun supportedFeatures(): Boolean {
        var activeDevice = RazerDeviceManager.getInstance().primary
        if (activeDevice == null || null == activeDevice.supportedOutputSourceSettings) return false
        return !(activeDevice.supportedOutputSourceSettings == null || activeDevice.supportedOutputSourceSettings!!.size == 0)
    }

    fun updateOutputSourcePresenter(updateFW: Boolean,fromNotify:Boolean = false) {
        scope.launch {
            val activeDevice = RazerDeviceManager.getInstance().primary
            if (activeDevice == null || null == activeDevice.supportedOutputSourceSettings) return@launch
            if (activeDevice.supportedOutputSourceSettings == null || activeDevice.supportedOutputSourceSettings!!.size == 0) {
                return@launch
            }
            // Reads from the device when asked to, or when the cached value is -1, which this code
            // treats as not yet known.
            if (updateFW || activeDevice.outputSourceValue == -1) {
                activeDevice.updateOutputSourceSettings(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
            }
            var outputSource: OutputSourceSettings? = null
            // If no supported entry matches the cached value, outputSource stays null and the view
            // is not updated.
            for (target in activeDevice.supportedOutputSourceSettings!!) {
                if (activeDevice.outputSourceValue == target.value) {
                    outputSource = target
                    break
                }
            }
            // For example, value 0 with headsetPlugged 1 gives true, while value 0 with
            // headsetPlugged 0 gives false.
            var isStereo = outputSource?.let { it.value > 0 || activeDevice.headsetPlugged>0 }
            outputSource?.let {
                withContext(Dispatchers.Main){
                    view()?.onOutputSourceSetings(activeDevice.supportedOutputSourceSettings!!,it,isStereo!!,fromNotify)
                }
            };

        }
    }

    fun setOutputSource(settingsOutputSource: OutputSourceSettings) {
        val activeDevice = RazerDeviceManager.getInstance().primary
        if (activeDevice == null || null == activeDevice.supportedOutputSourceSettings || activeDevice.supportedOutputSourceSettings!!.size == 0) return
        // After the write, the view is refreshed from the cached value without reading the device
        // again.
        activeDevice.setOutputSourceSettings(RazerDeviceManager.getInstance().adapterByActiveAudioDevice, settingsOutputSource)
        updateOutputSourcePresenter(false)
        try {
            AnalyticsHelper.logAnalyticsEvent("SoundbarHeadsetToggle",
                    "SetSoundbarHeadsetToggle", 0,
                    when(settingsOutputSource.value){
                        1->"HeadSet"
                        0-> "SoundBar"
                        else->""
                    },
            );
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun showOutputSourceList(supportFragmentManager: FragmentManager) {
        val activeDevice = RazerDeviceManager.getInstance().primary
        var remoteOptionList = ArrayList<RemoteOptionData>()
        var index = 0
        // The ids run 0, 1, 2 in list order, so the click handler can use opData.id as an index
        // into the supported list.
        for (item in activeDevice.supportedOutputSourceSettings!!) {
            var option = RemoteOptionData(
                    index++,
                    -1,
                    item.getString(view()?.context),
                    0,
                    item.value == activeDevice.outputSourceValue
            )
            remoteOptionList.add(option)
        }
        remoteOptionPicker = RemoteOptionPicker.newInstance(
               view()?.context!!.getString(R.string.output_source),
                null,
                remoteOptionList
        )
        remoteOptionPicker?.onOptionClick = { opData ->
            var outputSourceData = activeDevice.supportedOutputSourceSettings!![opData.id]
            setOutputSource(outputSourceData!!)
        }
        // The sheet opens with the current value already selected. Its listener maps the chosen
        // value back to the first supported entry with that value.
        selectionDialog = HeadsetSoundBarToggleBottomSheet.newInstance(activeDevice.outputSourceValue)

        selectionDialog!!.soundbarHeadsetToggleListener = (object:HeadsetSoundBarToggleBottomSheet.SoundbarHeadsetToggleListener{
            override fun selection(value: Int) {
                val sel = activeDevice.supportedOutputSourceSettings.firstOrNull { it.value == value }
                setOutputSource(sel!!)
            }
        })
        selectionDialog!!.show(supportFragmentManager, "werewr")
    }

    override fun onCharacteristicRead(gatt:BluetoothGatt?,data: ByteArray?) {

    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, data: ByteArray?){
        if(!supportedFeatures()){
            return
        }
        // Bytes 0, 1 and 3 are read below, so frames shorter than 4 bytes are dropped.
        if(data!!.size < 4){
            return
        }
        val primary = RazerDeviceManager.getInstance().primary

        // A frame is handled only when its first byte equals the first byte of the
        // get-output-source command. Byte 3 becomes the new value only when byte 1 is 2.
        if (data[0].toInt() == primary.createGetOutputSource().get(0).toInt()) {
            if (data[1].toInt() == 2) {
                primary.outputSourceValue = data[3].toInt()
                // only flagged as a notification when no wake-up happened within the last 3 seconds
                updateOutputSourcePresenter(false,System.currentTimeMillis()- lastSleepTrigger >= 3000)
                // Refreshes the plugged state before posting OutputSourceChangeEvent. It then
                // closes the open dialog when headsetPlugged is 0; otherwise it updates a visible
                // dialog's selection to the new value.
                scope.launch {
                    primary.updatePluggedState(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)
                    EventBus.getDefault().post(OutputSourceChangeEvent())
                    if(primary.headsetPlugged==0 &&selectionDialog!=null){
                        withContext(Dispatchers.Main){
                            selectionDialog?.dismiss()
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            if(selectionDialog!=null&& selectionDialog!!.isVisible()){
                                selectionDialog!!.initViewBySelection(primary.outputSourceValue)
                            }
                        }
                    }
                }
            }
        }
    }
    // Runs on a background thread. It records the wake-up time and forces a read from the device,
    // and this refresh is not flagged as a notification.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: WakeUpDeviceEvent) {
        lastSleepTrigger = System.currentTimeMillis()
        updateOutputSourcePresenter(true, false)
    }
}

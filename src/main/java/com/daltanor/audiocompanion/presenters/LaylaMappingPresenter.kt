/*
 * Presents and edits the button-to-action mappings of the saved Layla devices held by the primary
 * AudioController. `currentDevice` is chosen from that controller's `filteredSavedDevices` in
 * `optionalOnCreate`, or passed to `initUpdateUIBySavedDevice`, and most later calls dereference
 * it with `!!`, so one of these must run first. UI updates show `switching()` on the main thread
 * and then hand the view a list of action/mapping pairs. Every write goes through the controller's
 * `saveMapping`, addressed by the device's 1-based position in `filteredSavedDevices`.
 * `copyEvents` clones one device's mappings onto others and blanks any press the target cannot
 * perform.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaButtonMapping
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import com.daltanor.audiocompanion.model.LaylaEvent
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPair
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.ui.layla.LaylaMappingView
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaylaMappingPresenter(laylaMappingView: LaylaMappingView) :
        AudioBasePresenter<LaylaMappingView>(laylaMappingView), RazerBleDataListener {

    /**
     * Null until a saved device is picked; `resetToDefault` and the UI rebuild throw if it is
     * still null.
     */
    var currentDevice: LaylaConnectedDevice? = null

    override fun optionalOnCreate(intent: Intent) {
        super.optionalOnCreate(intent)
        scope.launch {
            // Leaves `currentDevice` unset when there is no primary device or it is not an
            // AudioController.
            val savedDevice = (RazerDeviceManager.getInstance().primary as? AudioController) ?: return@launch

            if(savedDevice.filteredSavedDevices.isEmpty()){
                return@launch
            }

            // `activeIndex` is read as 1-based: `activeIndex` 2 selects element 1. A value of 0 or
            // past the end throws, and the catch falls back to the first device, which exists
            // because of the empty check above.
            try {
                currentDevice =
                        savedDevice.filteredSavedDevices[savedDevice.activeIndex - 1]
            } catch (ex: Exception) {
                currentDevice = savedDevice.filteredSavedDevices.first()
            }

            initUpdateUIBySavedDevice(currentDevice!!)
        }
    }


    /**
     * Stores the device, then rebuilds the view on a new coroutine, so the caller returns before
     * the view is updated.
     */
    fun initUpdateUIBySavedDevice(currentDevicep: LaylaConnectedDevice) {

        currentDevice = currentDevicep


        scope.launch {
            withContext(Dispatchers.Main) {
                view()?.switching()
            }

            delay(500)

            val eventList = ArrayList<LaylaEventAndButtonPair>()

            // Every non-null available action yields one pair. The pair is initialised from a
            // mapping only when the device has one for that action; otherwise it stays as
            // constructed.
            currentDevice!!.getDeviceDefinition()!!.getAvailableActions().forEach {
                if (it != null) {
                    val event: LaylaEventAndButtonPair = LaylaEventAndButtonPair(it)
                    currentDevice!!.getButtonMappingByAction(it)?.let { mapping ->
                        event.initByButtonMapping(it, mapping, currentDevice!!.getDeviceDefinition())
                    }

                    eventList.add(event)
                }
            }

            val savedDevice = RazerDeviceManager.getInstance().primary as AudioController
            /**
             * only keep 3 records to maximum
             */
            while (savedDevice.savedDevices.size > 3) {
                // Removing at index 0 drops the oldest entries first: five saved devices lose the
                // first two. The trim applies to `savedDevices`, while the view receives
                // `filteredSavedDevices`.
                savedDevice.savedDevices.removeAt(0)
            }


            withContext(Dispatchers.Main) {
                view()?.onMappingReady(eventList, currentDevice, savedDevice.filteredSavedDevices)
            }

        }

    }

    /**
     * Equality with `currentDevice` decides exclusion. While `currentDevice` is null, every
     * filtered device is returned.
     */
    fun otherDevices(): List<LaylaConnectedDevice> {
        val savedDevice = RazerDeviceManager.getInstance().primary as AudioController

        return savedDevice.filteredSavedDevices.filter {
            it != currentDevice
        }
    }

    /**
     * Returns true once the filtered list holds at least one device.
     */
    fun hasMultipleDevices(): Boolean {
        if (RazerDeviceManager.getInstance().primary != null &&
                RazerDeviceManager.getInstance().primary is AudioController) {
            val savedDevice = RazerDeviceManager.getInstance().primary as AudioController

            return !savedDevice.filteredSavedDevices.isEmpty()
        }

        return false

    }

    /**
     * For each chosen target whose MAC differs from `source`, replaces the target's mappings with
     * copies of the source's and saves each copy immediately. The returned message depends on
     * whether any press had to be blanked. `source` itself is skipped, but it still counts toward
     * the size checks below. Each target must have had at least one mapping beforehand, since its
     * old first mapping supplies `holdRotate` and `pressSource`.
     */
    suspend fun copyEvents(context: Context, source: LaylaConnectedDevice, chosenDevices: List<LaylaConnectedDevice>): String {
        var found = false
        val copyingSupportedDeviceNames = StringBuffer()
        val copyingUnsupportedDeviceNames = StringBuffer()
        val notifyName = StringBuffer()
        for (target in chosenDevices) {
            if (source.macAddress != target.macAddress) {
                // The old mappings are kept so their `holdRotate` and `pressSource` can be carried
                // over after the list is emptied.
                val actions = target.mapping
                target.mapping = ArrayList()

                val savedDevice = RazerDeviceManager.getInstance().primary as AudioController
                // Gives the 1-based slot the controller expects; a target missing from the
                // filtered list gets 0.
                val adapterIdx = savedDevice.filteredSavedDevices.indexOf(target) + 1
                val targetDeviceDefinition = target.getDeviceDefinition()

                if (chosenDevices.size > 1) {
                    copyingSupportedDeviceNames.append(targetDeviceDefinition!!.getLocalizedScannedProductName() + ", ")
                } else {
                    copyingSupportedDeviceNames.append(targetDeviceDefinition!!.getLocalizedScannedProductName())
                }

                val supportedList = targetDeviceDefinition.getAvailableEvents()
                val map = SparseArray<String>()
                if (supportedList != null) {
                    for (event in supportedList) {
                        // Keys are masked to 0..255 so they match the press bytes masked the same
                        // way. For example, a signed byte of -102 becomes 154 in both places.
                        map.put(0xff and event.unsignedCommand!![0], event.localizedLabel)
                    }
                }

                val sourceDevice = source.getDeviceDefinition()!!
                val sourceEvents = sourceDevice.getAvailableEvents()
                val sourceMap = SparseArray<String>()
                for (event in sourceEvents) {
                    sourceMap.put(0xff and event.unsignedCommand!![0], event.localizedLabel)
                }

                // All four press slots are checked against the target's command table.
                for (sourceMapping in source.mapping) {
                    val targetMapping: LaylaButtonMapping = sourceMapping.copy()

                    val sourceCommands: MutableList<Int> = ArrayList<Int>()
                    sourceCommands.add(0xff and targetMapping.press1.toInt())
                    sourceCommands.add(0xff and targetMapping.press2.toInt())
                    sourceCommands.add(0xff and targetMapping.press3.toInt())
                    sourceCommands.add(0xff and targetMapping.pressHold.toInt())

                    /*
                     *  1. Will copy if all sources commands are found in target device.
                     *  2. If not found, the mapping will be set to nothing. (HEX : 0x42)
                     */
                    for (pressIdx in 0..3) {
                        val sourceCommand: Int = sourceCommands[pressIdx]
                        val targetCommand: String? = map[sourceCommand]
                        // A command the target lacks is blanked only if the source knows its
                        // label. Commands unknown to both are copied unchanged through the
                        // `continue` branch.
                        if (targetCommand == null) {
                            if (sourceMap[sourceCommand] != null) {
                                // Each unsupported label is listed once. The target's name is
                                // appended only together with a new label, so a target whose
                                // missing commands were already listed is not named again.
                                if (sourceMap[sourceCommand].let { !notifyName.contains(it) }) {
                                    notifyName.append(sourceMap[sourceCommand] + ", ")
                                    copyingUnsupportedDeviceNames.append(targetDeviceDefinition.getLocalizedScannedProductName() + ", ")
                                }

                                if (pressIdx == 0) {
                                    targetMapping.press1 = 0x42.toByte()
                                }

                                if (pressIdx == 1) {
                                    targetMapping.press2 = 0x42.toByte()
                                }

                                if (pressIdx == 2) {
                                    targetMapping.press3 = 0x42.toByte()
                                }

                                if (pressIdx == 3) {
                                    targetMapping.pressHold = 0x42.toByte()
                                }
                                // Any blanked press switches the result to the "not supported"
                                // message.
                                found = true
                            } else {
                                continue
                            }

                        }
                    }


                    // Only the press bytes come from the source; these two fields keep the
                    // target's previous values.
                    targetMapping.holdRotate = actions.first().holdRotate
                    targetMapping.pressSource = actions.first().pressSource

                    target.mapping.add(targetMapping)
                    // The same 1-based index is encoded into the payload and passed as the slot.
                    savedDevice.saveMapping(RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                            targetMapping.toByteArraySetFormat(adapterIdx.toByte()),
                            adapterIdx.toByte())

                }


            }
        }

        if (!found) {
            // With no blanked presses, more than two chosen devices yields the generic message;
            // otherwise the supported names are inserted into the success text.
            if (chosenDevices.isNotEmpty() && chosenDevices.size > 2) {
                return context.getString(R.string.multiple_controls_applied)
            } else {
                return context.getString(R.string.copy_success, copyingSupportedDeviceNames.trim().toString())
            }
        } else {
            return context.getString(R.string.map_apply_not_supported, notifyName.trim(), copyingUnsupportedDeviceNames.trim())

        }


    }

    /**
     * Incoming BLE data is ignored by this presenter.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt, data: ByteArray) {
    }

    override fun onCharacteristicNotify(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, data: ByteArray) {
    }

    fun resetToDefault() {
        scope.launch {

            withContext(Dispatchers.Main) {
                view()?.switching()
            }

            // The scan stops at the first current mapping that has a cycle device mapped.
            var hasAllCyclesPresetsMapped = false
            val allActions = SparseArray<ArrayList<LaylaAction>>()
            for (mapping in currentDevice!!.mapping) {
                allActions.get(mapping.id.toInt())
                allActions.put(mapping.id.toInt(), ArrayList())

                /**
                 * stop at the first mapping that has a cycle mapped
                 */
                if (mapping.hasCycleDeviceMapped()) {
                    hasAllCyclesPresetsMapped = true
                    break
                }
            }

            /**
             * If there are cycles mapped to presets anywhere, reset the psets to nothing before reset to default
             */
            if (hasAllCyclesPresetsMapped) {
                // Only the other devices are cleared and saved here, because the current device's
                // mappings are replaced next.
                otherDevices().forEach {
                    it.mapping.forEach { mapping ->
                        if (mapping.hasCycleDeviceMapped()) {
                            mapping.setAllCyclesToNothing()
                            saveRawMapping(mapping, it)
                        }
                    }
                }
            }

            // Wrapping the result in a new ArrayList gives the device its own mutable list.
            currentDevice!!.mapping = ArrayList(currentDevice!!.getDeviceDefinition()!!.cloneDefaultMapping()!!)

            val savedDevice = RazerDeviceManager.getInstance().primary as AudioController
            // This index comes from filteredSavedDevices, like the other saves.
            val adapterIdx = savedDevice.filteredSavedDevices.indexOf(currentDevice) + 1
            currentDevice!!.mapping.forEach {
                savedDevice.saveMapping(RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                        it.toByteArraySetFormat(adapterIdx.toByte()), adapterIdx.toByte())

                // Ownership is set to the current device's MAC on every mapping after each save.
                currentDevice!!.mapping.forEach { mapped ->
                    mapped.owner = currentDevice!!.macAddress
                }
            }

            // Reloads the view, which shows `switching()` again and waits before rebuilding.
            initUpdateUIBySavedDevice(currentDevice!!)


        }

    }

    fun cacheMapping(device: LaylaConnectedDevice) {
    }

    /**
     * The device must be non-null and already have a mapping for `action`, or the `!!` throws. The
     * value is changed in memory before being written out.
     */
    suspend fun saveMapping(action: LaylaAction, event: LaylaEvent, device: LaylaConnectedDevice?) {
        val mapping = device!!.getButtonMappingByAction(action)!!
        mapping.updateValue(action, event)
        saveRawMapping(mapping, device)
    }


    fun saveRawMapping(buttonMap: LaylaButtonMapping, device: LaylaConnectedDevice) {
        val savedDevice = RazerDeviceManager.getInstance().primary as AudioController

        // The index rule matches the other saves: the 1-based filtered position, or 0 when the
        // device is not listed.
        val adapterIdx = savedDevice.filteredSavedDevices.indexOf(device) + 1
        savedDevice.saveMapping(RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                buttonMap.toByteArraySetFormat(adapterIdx.toByte()), adapterIdx.toByte())

        cacheMapping(device)

    }

    companion object
}

/*
 * Shows and changes the primary audio device's noise-cancellation (ANC) mode, either through a
 * single-choice dialog (showAncList) or through a bottom sheet with a mode list and a level slider
 * (showAncDialog). Every user choice ends in setAnc, which writes the setting through
 * RazerDeviceManager on a background coroutine, logs analytics and then reports the new setting to
 * the view on the main thread. BLE notifications flow the other way: they update device.ancValue,
 * refresh the view and the open sheet, and update budsOn, which decides whether the non-Off items
 * can be picked. onInit must run first, because it registers this presenter with the adapter and
 * seeds budsOn from the fit test. onDestroy unregisters it.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AncSettings
import com.daltanor.audiocompanion.model.FitTest
import com.daltanor.audiocompanion.model.ForcePowerModeOff
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT1V2
import com.daltanor.audiocompanion.ui.dashboard.AncSettingsView
import com.daltanor.audiocompanion.ui.ui.bottomSheetList.BottomSheetListFragmentWithSlider
import com.daltanor.audiocompanion.ui.ui.bottomSheetList.BottomSheetListItem
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own BLE data listener and as the slider's change and touch listener, so one object
 * holds both the UI state and the device state.
 */
class AncSettingsPresenter(view: AncSettingsView) : AudioBasePresenter<AncSettingsView>(view),
    RazerBleDataListener, Slider.OnChangeListener, Slider.OnSliderTouchListener {
    /**
     * Filled in onInit. It stays null if the lookup throws or returns nothing, and in that case no
     * notifications arrive.
     */
    var adapter: RazerBleAdapter? = null

    /**
     * Kept after the sheet is shown so that notifications and slider callbacks can update it. Each
     * call to showAncDialog replaces it.
     */
    private var ancFragment: BottomSheetListFragmentWithSlider? = null
    /**
     * Remembers the hasSlider argument of the last showAncDialog call, so that updateAncDialog
     * rebuilds items with the same slider setting.
     */
    private var ancHasSlider: Boolean = true
    override fun onStartTrackingTouch(slider: Slider) {
    }

    /**
     * The level is committed only when the finger lifts, not on every value change. initialSlider
     * keeps the level so that a later "On" tap can reuse it. For example, releasing at 7.0 sends
     * MABEL_ANC_0N_SEVEN and moves the feature value to 7.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        Log.e("ANCSettingPresenter", "ANCSettingPresenter onStopTracking change ANC " + slider.value.toInt())
        initialSlider = slider.value.toInt()
        setAncValueFromSlider(slider.value.toInt())
        ancFragment?.updateFeatureValue(slider.value.toInt())
        AnalyticsHelper.logAnalyticsEvent(
            "Anc",
            "SetANCLevel",
            slider.value.toInt()
        )

    }

    /**
     * Only logs, whichever branch is taken. No ANC value is written here; writes happen in
     * onStopTrackingTouch.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        Log.e("ANCSettingPresenter", "ANCSettingPresenter onValueChange " + (SystemClock.elapsedRealtime() - mLastClickTime))
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            Log.e("ANCSettingPresenter", "ANCSettingPresenter onValueChange no change ANC, return!!")
            return
        } else {
            Log.e("ANCSettingPresenter", "ANCSettingPresenter onValueChange change ANC")
        }
    }

    /**
     * Written from notification and onInit coroutines and read when building sheet items. It
     * starts true, so every item is enabled until a wear status says otherwise.
     */
    @Volatile
    var budsOn: Boolean = true

    /**
     * Preselects the entry whose value equals the device's ancValue. If none matches, currentIndex
     * keeps IntRef's default of 0, so the first entry is checked.
     */
    fun showAncList() {
        val primaryDevice = RazerDeviceManager.getInstance().getPrimary()
        val dialogBuilder = MaterialAlertDialogBuilder(view()!!.getContext(), R.style.AutoStandbyAlert_MaterialAlertDialog)
        dialogBuilder.setTitle(view()!!.getContext().getString(R.string.active_noise_cancellation))
        val choiceItems: Array<CharSequence?> = arrayOfNulls(primaryDevice.supportedAncSettings.size)
        val currentIndex = Ref.IntRef()
        var index = 0
        for (settings in primaryDevice.supportedAncSettings) {
            choiceItems[index] = settings.getString(if (view() != null) view()!!.getContext() else null)
            if (settings.value == primaryDevice.ancValue.toInt()) {
                currentIndex.element = index
            }
            index++
        }
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = currentIndex.element
        // IntRef holders let the click lambdas change the selection after the builder captured it.
        dialogBuilder.setSingleChoiceItems(choiceItems, currentIndex.element) { dialog: DialogInterface?, which: Int ->
            selectedIndex.element = which
        }
        dialogBuilder.setPositiveButton(view()!!.getContext().getText(R.string.ok)) { dialog: DialogInterface, which: Int ->
            if (selectedIndex.element != currentIndex.element) {
                val setting: AncSettings = primaryDevice.supportedAncSettings.get(selectedIndex.element)
                setAnc(setting)
            }
            dialog.dismiss()
        }
        dialogBuilder.create().show()
    }

    private var initialSlider: Int = 0
    private var lastAncLevel: Float = 0f

    /**
     * Runs in the presenter scope. lastAncLevel only takes values above 0 other than 0xFF. A
     * setting with value 7 sets it to 7f, while Off (0) leaves the previous level. Any positive
     * value also posts ForcePowerModeOff(true).
     */
    private fun setAnc(settings: AncSettings) {
        getScope().launch {
            val device: AudioDevice = RazerDeviceManager.getInstance().getPrimary()
            RazerDeviceManager.getInstance().setAnc(device, settings)
            val settingsValue = settings.value
            if (settingsValue > 0 && settingsValue.toInt() != 0xFF) {
                lastAncLevel = settingsValue.toFloat()
            }
            if (settings.value > 0) {
                EventBus.getDefault().post(ForcePowerModeOff(true))
            }
            // Analytics failures are caught here so they cannot stop the view update below. A
            // value other than 0, 1 or 2 logs an empty label and no anc_type.
            try {
                var label: String = ""
                val bundle = Bundle()
                bundle.putString("device_name", device.name)
                when (settings.value) {
                    0.toInt() -> {
                        label = "ANC Off"
                        bundle.putString("anc_type", "off")
                    }
                    1.toInt() -> {
                        label = "ANC On"
                        bundle.putString("anc_type", "on")
                    }
                    2.toInt() -> {
                        label = "Ambient"
                        bundle.putString("anc_type", "ambient")
                    }
                }
                view()?.getContext()?.let { context: Context ->
                    FirebaseAnalytics.getInstance(context).logEvent("anc_toggle", bundle)
                }
                AnalyticsHelper.logAnalyticsEvent(
                    "Anc",
                    "SetANC",
                    0,
                    label
                )
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            // The view is touched only on the main thread, after the device write has returned.
            withContext(Dispatchers.Main) {
                view()?.let { view: AncSettingsView ->
                    view.onAncSettingsReady(
                        device.supportedAncSettings,
                        settings
                    )
                }
            }
        }
    }

    /**
     * Items are matched by their localized names. An ancValue of -1 selects Ambient, 0 selects
     * Off, and any other value selects On. Only the "On" item carries the slider, and only when
     * hasSlider is true.
     */
    fun showAncDialog(hasSlider: Boolean = true) {
        ancHasSlider = hasSlider
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, "ANCBottomSheet")
        val context = context
        val primaryDevice: AudioDevice = RazerDeviceManager.getInstance().getPrimary()
        ancFragment =
                BottomSheetListFragmentWithSlider.newInstance(
                    ContextCompat.getColor(
                        context, R.color.color_1C1C1E
                    )
                )
        val title = context.getString(R.string.active_noise_cancellation)
        ancFragment?.setSheetTitle(title)
        val ancValue = primaryDevice.ancValue
        val items: MutableList<BottomSheetListItem> = ArrayList()
        for (setting in primaryDevice.supportedAncSettings) {
            val name = context.getString(setting.resourceName)
            // Throws if the device has no ancValue yet.
            val currentSelected: Boolean = when (ancValue!!.toInt()) {
                -1 -> (name == context.getString(AncSettings.MABEL_ANC_AMBIENT.resourceName))
                0 -> name == context.getString((AncSettings.MABEL_ANC_OFF.resourceName))
                else -> name == context.getString(AncSettings.MABEL_ANC_ON.resourceName)
            }
            // The item whose name equals the "off" string is always enabled. The others follow
            // budsOn.
            val enabled = name == context.getString(R.string.off) || budsOn
            val item = BottomSheetListItem(
                name,
                currentSelected,
                setting.resIcon,
                enabled = enabled
            )
            if (hasSlider) {
                item.enableSlider = name == context.getString(R.string.on)
            }
            items.add(item)
            // A positive current value seeds both the slider and lastAncLevel. For example,
            // ancValue 6 opens the slider at 6.
            if (ancValue.toInt() > 0) {
                ancFragment?.initialiBrightnessValue = ancValue.toFloat()
                lastAncLevel = ancValue.toFloat()
            }
        }
        ancFragment?.setProgressListener(this)
        ancFragment?.setTouchListener(this)
        // A disabled item only shows a toast. An enabled tap inside 500 ms of mLastClickTime is
        // ignored.
        ancFragment?.onListItemClick { _: Int, item: BottomSheetListItem ->
            if (!item.enabled) {
                Toast.makeText(context, R.string.before_the_test_desc, Toast.LENGTH_SHORT).show()
            } else {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    Log.e("ANCSettingPresenter", "ANCSettingPresenter onListClick no change ANC, return!!")
                } else {
                    Log.e("ANCSettingPresenter", "ANCSettingPresenter onListClick change ANC")
                    val anctitle = item.title
                    if (anctitle == context.getString(AncSettings.MABEL_ANC_OFF.resourceName)) {
                        setAnc(AncSettings.MABEL_ANC_OFF)
                    } else if (anctitle == context.getString(
                            AncSettings.MABEL_ANC_AMBIENT.resourceName
                        )
                    ) {
                        setAnc(AncSettings.MABEL_ANC_AMBIENT)
                    } else if (anctitle == context.getString(AncSettings.MABEL_ANC_ON.resourceName)) {
                        if (hasSlider) {
                            // A positive lastAncLevel means a level was already seen or set, so
                            // that level is re-applied and the slider moves to it.
                            if (lastAncLevel > 0) {
                                setAncValueFromSlider(lastAncLevel.toInt())
                                ancFragment?.updateValue(lastAncLevel)
                                ancFragment?.updateFeatureValue(lastAncLevel.toInt())
                            } else {
                                // This is ancValue as captured when the sheet opened, not any
                                // value received since.
                                val value = ancValue!!.toInt()
                                if (value == 0 || value == -1) {
                                    // With no slider level recorded, HammerheadT1V2 defaults to
                                    // level 10 and moves the slider there. Other devices get level
                                    // 1.
                                    if (initialSlider == 0) {
                                        if (primaryDevice is HammerheadT1V2) {
                                            setAnc(AncSettings.MABEL_ANC_0N_TEN)
                                            ancFragment?.updateValue(10f)
                                            ancFragment?.updateFeatureValue(10)
                                        } else {
                                            setAnc(AncSettings.MABEL_ANC_0N_ONE)
                                        }
                                    } else {
                                        setAncValueFromSlider(initialSlider)
                                    }
                                } else {
                                    // If initialSlider is still 0 here, setAncValueFromSlider
                                    // matches nothing and no command is sent.
                                    setAncValueFromSlider(initialSlider)
                                }
                            }
                        } else {
                            // Without a slider, "On" sends the single AMELIA_ANC_0N setting.
                            setAnc(AncSettings.AMELIA_ANC_0N)
                        }
                    }
                }
            }
        }
        ancFragment?.setLisItems(items)
        // The 1 and 10 here line up with the levels that setAncValueFromSlider handles.
        ancFragment?.setMaxAndStepSize(1f, 10f, 1f)
        ancFragment?.setSheetDescription(context.getString(R.string.anc_description_new))
        if (hasSlider) {
            ancFragment?.setSliderTitle(context.getString(R.string.anc_level))
        }
        // Requires an attached view, because view() is force-unwrapped.
        ancFragment?.show(view()!!.useFragmentManager(), "showAncDialog")
    }

    /**
     * Reference time for the 500 ms guards in onValueChange and the list click handler.
     */
    private var mLastClickTime: Long = 0
    /**
     * Maps slider levels 1 through 10 to the MABEL_ANC_0N_* settings. Any other value, including
     * 0, sends nothing.
     */
    private fun setAncValueFromSlider(value: Int) {
        when (value) {
            1 -> setAnc(AncSettings.MABEL_ANC_0N_ONE)
            2 -> setAnc(AncSettings.MABEL_ANC_0N_TWO)
            3 -> setAnc(AncSettings.MABEL_ANC_0N_THREE)
            4 -> setAnc(AncSettings.MABEL_ANC_0N_FOUR)
            5 -> setAnc(AncSettings.MABEL_ANC_0N_FIVE)
            6 -> setAnc(AncSettings.MABEL_ANC_0N_SIX)
            7 -> setAnc(AncSettings.MABEL_ANC_0N_SEVEN)
            8 -> setAnc(AncSettings.MABEL_ANC_0N_EIGHT)
            9 -> setAnc(AncSettings.MABEL_ANC_0N_NINE)
            10 -> setAnc(AncSettings.MABEL_ANC_0N_TEN)
        }
    }

    /**
     * Only a sheet that exists and is visible is refreshed. A dismissed sheet is left alone, so
     * the update is not lost on a later open, which reads ancValue again.
     */
    private fun updateAncDialog(ancValue: Byte) {

        if (ancFragment == null) {
            return
        }

        if (ancFragment != null && !ancFragment!!.isVisible) {
            return
        }
        val primaryDevice: AudioDevice = RazerDeviceManager.getInstance().getPrimary()
        val items: MutableList<BottomSheetListItem> = ArrayList()
        val context = context
        for (setting in primaryDevice.supportedAncSettings) {
            val name = context.getString(setting.resourceName)
            // Same selection rule as showAncDialog. A value of 4, for example, checks "On" and
            // puts the slider at 4.
            val currentSelected: Boolean = when (ancValue.toInt()) {
                -1 -> (name == context.getString(AncSettings.MABEL_ANC_AMBIENT.resourceName))
                0 -> name == context.getString((AncSettings.MABEL_ANC_OFF.resourceName))
                else -> name == context.getString(AncSettings.MABEL_ANC_ON.resourceName)
            }
            val hasSliderValue = ancHasSlider && name == context.getString(R.string.on)
            // Re-applies the current budsOn so that a refresh does not re-enable items that are
            // unavailable while the buds are off.
            val enabled = budsOn || name == context.getString(R.string.off)
            val item = BottomSheetListItem(
                name,
                currentSelected,
                setting.resIcon,
                enableSlider = hasSliderValue,
                enabled = enabled
            )
            items.add(item)
        }
        ancFragment?.modifyAdapterItems(items)
        ancFragment?.updateValue(ancValue.toFloat())
        ancFragment?.updateFeatureValue(ancValue.toInt())
    }

    /**
     * Finds the first supported setting whose value matches ancValue either as an Int or after
     * truncation to a byte. For example, a setting value of 255 matches a byte of -1 only through
     * the toByte comparison.
     */
    private fun updateByValue(device: AudioDevice?) {
        if (device == null) return
        getScope().launch {
            val supportedAncSettings = device.supportedAncSettings
            if (supportedAncSettings != null) {
                val result1 = Ref.ObjectRef<AncSettings?>()
                for (it in supportedAncSettings) {
                    if (it!!.value == device.ancValue!!.toInt() || it.value.toByte() == device.ancValue) {
                        result1.element = it
                        break
                    }
                }
                // On devices with a different ambient value, an unmatched -1 falls back to Ambient
                // and any other unmatched value falls back to On. If nothing matches even then,
                // the view is not updated.
                if (result1.element == null && device.isDifferentAmbientValue) {
                    result1.element = if (device.ancValue!!.toInt() == -1) AncSettings.MABEL_ANC_AMBIENT else AncSettings.MABEL_ANC_ON
                }
                if (result1.element != null) {
                    withContext(Dispatchers.Main) {
                        view()?.let { view: AncSettingsView ->
                            view.onAncSettingsReady(
                                device.supportedAncSettings,
                                result1.element!!
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Two notification kinds are handled. A first byte of 18 carries the ANC mode. A status of 80
     * with 2 in the second byte carries wear flags.
     */
    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray?
    ) {
        getScope().launch {
            try {
                val device: AudioDevice = RazerDeviceManager.getInstance().getPrimary()
                // Byte 3 carries the device's current ANC value
                if (data != null && data[0].toInt() == 18) {
                    // Switches to main because the device value feeds updateAncDialog, which
                    // changes the fragment's adapter.
                    withContext(Dispatchers.Main) {
                        device.ancValue = data[3]
                        updateByValue(device)
                        updateAncDialog(data[3])
                    }
                }
                // A null data array or a short one throws here or at the indexes below. The catch
                // block swallows it, and the notification is dropped.
                val status = (data!![0].toInt() and 0xFF)
                if ((status == 80) && data[1].toInt() == 2) {
                    withContext(Dispatchers.Main) {
                        // The buds count as on if either byte 3 or byte 4 equals 1, and the sheet
                        // enables or disables its non-Off items to match.
                        budsOn = data[3] == 0x01.toByte() || data[4] == 0x01.toByte()
                        ancFragment?.disableEnableNonOFF(budsOn)
                    }
                    System.out.println("")
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Reads are ignored. Only notifications update state.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {}

    /**
     * Unregistering keeps the adapter from calling back into a destroyed presenter.
     */
    override fun onDestroy() {
        if (adapter != null) {
            adapter?.removeRazerDataListener(this)
        }
        super.onDestroy()
    }

    /**
     * The adapter lookup may throw, in which case no listener is registered. Without a primary
     * device, the wear check is skipped.
     */
    override fun onInit(bundle: Intent?) {
        super.onInit(bundle)
        try {
            adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        if (adapter != null) {
            adapter!!.addRazerDataListener(this)
        }
        if (RazerDeviceManager.getInstance().getPrimary() == null) {
            return
        }
        getScope().launch {
            // Only a HammerheadT1V2 with a fit test reads its wear status. If the read fails,
            // budsOn keeps its previous value.
            if (RazerDeviceManager.getInstance().getPrimary().hasFitTest() && RazerDeviceManager.getInstance().getPrimary() is HammerheadT1V2) {
                val device = RazerDeviceManager.getInstance().getPrimary()
                try {
                    val fitTest: FitTest = device.getWearStatus(adapter)
                    budsOn = fitTest.isRightBudOn || fitTest.isLeftBudOn
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * Each resume re-pushes the stored ancValue to the view. A missing primary throws at the !!
     * and is caught here.
     */
    override fun onResume() {
        super.onResume()
        try {
            updateByValue(RazerDeviceManager.getInstance().getPrimary()!!)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

}

/*
 * Builds the lighting configuration for the primary audio device, sends lighting effects and
 * brightness to it over BLE, and saves the result with the device. onInit() fetches the primary
 * device, builds a ChromaConfiguration from its zones and current effects on an IO coroutine, then
 * saves it and hands it to the view on the main thread. UI changes go through applyEffectData,
 * which keeps only the latest ChromaKitMode and posts a shared runnable to a background handler
 * thread. That runnable calls setEffectAndApply, which turns the kit data into an effect for
 * applyEffect and may send brightness through setBrightnessNow. Timestamps and last-seen fields
 * shared by these methods set the debounce delay and decide which writes are skipped.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.util.SparseArray
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.model.ChromaZone
import com.dorlaren.model.properties.ChromaProperty
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelper
import com.daltanor.audiocompanion.model.chroma.effects.ChromaAudioReactive
import com.daltanor.audiocompanion.model.chroma.effects.ChromaBreathing
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.chroma.effects.ChromaOffEffect
import com.daltanor.audiocompanion.model.chroma.effects.ChromaSpectrum
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStarlight
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStatic
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioV2
import com.daltanor.audiocompanion.model.devices.HammerheadT2V2Base
import com.daltanor.audiocompanion.model.devices.HammerheadT2V2Meta
import com.daltanor.audiocompanion.model.devices.NoaT1
import com.daltanor.audiocompanion.ui.chroma.ChromaPickerView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.audiocompanion.utils.ChromaPickerUtils
import com.daltanor.audiocompanion.utils.getIntArray
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.putIntArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Presenter that is also the BLE connection and data listener and its own coroutine scope, so its
 * background writes run through launch on Dispatchers.IO.
 */
class ChromaPickerPresenter(view: ChromaPickerView?) : BasePresenter<ChromaPickerView?>(view),
    RazerBleConnectionListener, RazerBleDataListener, CoroutineScope {
    /**
     * Static state shared by every presenter instance and by the RevertEffect and
     * DelayedBrightness runnables.
     */
    companion object {
        /**
         * Created on the first getInstance call, with no view attached.
         */
        private var localInstance: ChromaPickerPresenter? = null
        val revertEffectArray = SparseArray<RevertEffect?>()
        /**
         * Has only one thread, so coroutines dispatched to it by DelayedBrightness never run in
         * parallel with each other.
         */
        val singleThreadPoolExecutor: ExecutorService = Executors.newFixedThreadPool(1)
        /**
         * Bound to the looper of whichever thread first touches the companion; the !! throws if
         * that thread has no looper.
         */
        val defaultEffectHandler = Handler(Looper.myLooper()!!)

        var effectApplyDelayHandlerThread: HandlerThread

        /**
         * Started once when the companion is first used, and never quit here; every instance's
         * effectApplyDelayHandler posts to its looper.
         */
        init {
            effectApplyDelayHandlerThread = HandlerThread("effectApplyDelay")
            effectApplyDelayHandlerThread.start()
        }

        fun getInstance(): ChromaPickerPresenter {
            if (localInstance == null) {
                localInstance = ChromaPickerPresenter(null)
            }
            return localInstance!!
        }
    }

    /**
     * One runnable instance is reused so that removeCallbacks in applyEffectData can cancel a post
     * that is still pending.
     */
    private val applyEffectRunnable: Runnable
    /**
     * Runs setEffectAndApply on the effectApplyDelay thread, so its Thread.sleep does not block
     * the main thread.
     */
    private val effectApplyDelayHandler: Handler
    /**
     * Time at which the delayed runnable last started; applyEffectData compares it with the
     * debounce delay.
     */
    private var lastChromaUpdate: Long = 0
    /**
     * Time of the last brightness write; isMostlikelyBrightnessChange treats anything within 1500
     * ms of it as a brightness edit.
     */
    private var lastChromaBrightnessUpdate : Long=0
    private var razerAdapter: RazerBleAdapter? = null
    /**
     * Latest kit data, device and zone index, read by runApplyEffectRunnable when the delayed post
     * fires.
     */
    private var lastChromaKitData: ChromaKitMode? = null
    private var lastChromaDevice: AudioDevice? = null
    private var lastChromaZoneIndex = 0
    /**
     * Written from IO coroutines just before and just after a firmware effect write, so it is
     * volatile for reads on other threads.
     */
    @Volatile var lastEffectChange: Long = 0
    /**
     * Last effect accepted by applyEffect; an equal effect is dropped unless allowMaxOnly is true.
     */
    private var lastChromaEffect: ChromaEffect? = null
    /**
     * Last effect built by setEffectAndApply, stored even when it was not sent, so a repeat of it
     * is not sent again.
     */
    private var lastEffect: ChromaEffect? = null
    private var delayedBrightness: DelayedBrightness


    /**
     * The getter makes a new Job on each access, so each launch gets its own parent job and no
     * shared job groups or cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.IO

    /**
     * Reapplies the device's primary effect through the singleton, with allowMaxOnly true so the
     * duplicate check in applyEffect does not drop it.
     */
    class RevertEffect(val device: AudioDevice) : java.lang.Runnable {
        override fun run() {
            if (device.chromaPrimaryEffect != null) {
                getInstance().applyEffect(
                    device,
                    device.chromaPrimaryEffect, true
                )
            }
        }

    }

    /**
     * Holds a pending brightness write; device must be set to an AudioV2 before run, because the
     * cast throws otherwise.
     */
    class DelayedBrightness : java.lang.Runnable, CoroutineScope {

        override val coroutineContext: CoroutineContext
            get() = Job() + Dispatchers.IO

        var device: AudioDevice? = null
        /**
         * Full brightness by default, until a caller sets another value.
         */
        var brightness = 255
        var zoneTarget = 0
        override fun run() {
            // Runs on the one-thread pool, so brightness writes started from here go out one after
            // another.
            launch(singleThreadPoolExecutor.asCoroutineDispatcher()) {
                val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                (device as AudioV2).setChromaBrightnessV2(
                    adapter,
                    brightness,
                    zoneTarget
                )
            }
        }
    }

    /**
     * Keeps the adapter for the active audio device and registers for its data; if the lookup
     * throws, razerAdapter stays null and no listener is added.
     */
    override fun onInit(args: Intent?) {
        super.onInit(args)
        try {
            razerAdapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        } catch (e: Exception) {
            e.printStackTrace()
        }
        razerAdapter?.addRazerDataListener(this)
    }

    /**
     * Unregisters both listeners; an exception from the first removal skips the second, since both
     * are in the same try.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice.removeRazerConnectionListener(
                this
            )
            razerAdapter?.removeRazerDataListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers for connection events as soon as the presenter is built, including the singleton
     * made without a view.
     */
    init {
        try {
            RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                .addRazerConnectionListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        effectApplyDelayHandler = Handler(effectApplyDelayHandlerThread.looper)
        delayedBrightness = DelayedBrightness()
        // Captures this presenter, so the shared handler thread always applies this instance's
        // latest data.
        applyEffectRunnable = Runnable {
            runApplyEffectRunnable(this)
        }
    }

    /**
     * Stops early when there is no primary device; otherwise it builds the configuration off the
     * main thread and switches to Main to store it on the device, save it and notify the view.
     */
    fun onInit() {
        launch {
            lastChromaDevice = RazerDeviceManager.getInstance().primary ?: return@launch
            val configuration = getChromaConfigForDevice(lastChromaDevice!!)
            withContext(Dispatchers.Main) {
                lastChromaDevice?.let {
                    it.chromaConfig = configuration
                    saveDevice(it)
                }
                notifyChromaConfig(configuration)
            }
        }
    }

    /**
     * Records the effect in its zone slot, logs analytics for it, and writes it to the device only
     * when the firmware generates it; allowMaxOnly skips the duplicate check against
     * lastChromaEffect.
     */
    private fun applyEffect(device: AudioDevice, chromaEffect: ChromaEffect, allowMaxOnly: Boolean = false) {
        val chroma = chromaEffect
        if (lastChromaEffect != null) {
            if (chroma == lastChromaEffect && !allowMaxOnly) {
                return
            }
        }
        // Set before the empty-zone check below, so an effect rejected there still counts as the
        // last effect for the next duplicate check.
        lastChromaEffect = chroma
        val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice

        if (device.chromaValue < 0) {
            launch {
                device.chromaValue
            }
        }
        if (device.chromaZones.isEmpty()) {
            Log.e("ChromaPickerPresenter", "[applyEffect] Chroma Effect -> Unable to set effect coz chroma zones is EMPTY!")
            return
        }
        // profileTarget picks the zone slot that is replaced, so it must be a valid index into
        // chromaZones.
        device.chromaZones[chroma.profileTarget] = chroma
        // Only analytics depend on the type here; effect types not listed log no event but are
        // still stored and may still be written.
        when (chroma) {
            is ChromaWave-> {
                AnalyticsHelper.logAnalyticsEvent(
                    "Chroma",
                    "SetChromaEffect",
                    label = "Wave"
                )
                when (chroma.direction) {
                    ChromaWave.Direction.LeftToRight -> AnalyticsHelper.logAnalyticsEvent(
                        "Chroma",
                        "SetChromaDirection",
                        label = "Left to right"
                    )
                    ChromaWave.Direction.RightToLeft -> AnalyticsHelper.logAnalyticsEvent(
                        "Chroma",
                        "SetChromaDirection",
                        label = "Right to left"
                    )
                }
            }
            is ChromaStatic -> {
                AnalyticsHelper.logAnalyticsEvent(
                    "Chroma",
                    "SetChromaEffect",
                    label = "Static"
                )
                logChromaColors(chroma)
            }
            is ChromaBreathing -> {
                AnalyticsHelper.logAnalyticsEvent(
                    "Chroma",
                    "SetChromaEffect",
                    label = "Breathing"
                )
                logChromaColors(chroma)
            }
            is ChromaAudioReactive -> {
                AnalyticsHelper.logAnalyticsEvent(
                    "Chroma",
                    "SetChromaEffect",
                    label = "Audio Meter"
                )
                logChromaColors(chroma)
            }
            is ChromaOffEffect -> {
                AnalyticsHelper.logAnalyticsEvent(
                    "Chroma",
                    "SetChromaEffect",
                    label = "Off"
                )
            }
        }
        // Effects of other generation types are stored in chromaZones but not sent to the device
        // from this method.
        if (chroma.generationType == ChromaEffect.GenerationType.FIRMWARE) {
            launch {
                lastEffectChange = System.currentTimeMillis()
                (device as AudioV2).setChromaEffectV2(
                    adapter,
                    chroma
                )
                lastEffectChange = System.currentTimeMillis()

            }
        }
    }

    /**
     * Logs the colors as a JSON object keyed color1, color2 and so on; -1 becomes JSON null, and
     * any other value is masked to RGB, so 0xFF00FF80 is logged as "#00FF80". An empty list logs
     * nothing.
     */
    private fun logChromaColors(chroma: ChromaEffect) {
        val colors = chroma.colors
        if (colors != null) {
            if (colors.isEmpty()) {
                return
            }
            var obj = JSONObject()
            colors.forEachIndexed { i, color ->
                if (color == -1) {
                    obj.put("color${i + 1}", JSONObject.NULL)
                } else {
                    obj.put("color${i + 1}", "#%06X".format(0xFFFFFF and color))
                }
            }
            AnalyticsHelper.logAnalyticsEvent(
                "Chroma",
                "SetChromaColor",
                chroma.colors.size,
                additionalData = obj
            )
        }
    }

    /**
     * Runs on the effectApplyDelay thread and stamps lastChromaUpdate before applying, so the next
     * debounce window is measured from when this run started; lastChromaDevice must already be set
     * by onInit or the !! throws.
     */
    private fun runApplyEffectRunnable(presenter: ChromaPickerPresenter) {
        if (presenter.lastChromaKitData != null) {
            presenter.lastChromaUpdate = System.currentTimeMillis()
            presenter.setEffectAndApply(
                presenter.lastChromaDevice!!, presenter.lastChromaKitData!!,
                presenter.lastChromaZoneIndex
            )
        }
    }


    override fun onConnected(gatt: BluetoothGatt?) {

    }

    /**
     * Only disconnects are passed to the view; the other connection callbacks do nothing here.
     */
    override fun onDisconnected(gatt: BluetoothGatt?) {
        view()?.onDisconnected()
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, bytes: ByteArray?) {
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray?
    ) {
        // Moves the payload off the BLE callback thread and hands it to the one-argument overload.
        launch(Dispatchers.IO) {
            onCharacteristicNotify(data)
        }
    }

    override fun onException(e: java.lang.Exception?) {
    }

    override fun onMtuChange(gatt: BluetoothGatt?, count: Int) {
    }

    override fun onServicesDiscovered() {
    }

    override fun onLogs(tag: String?, data: Boolean) {
    }

    /**
     * Returns the device's configuration, first building it from its zone resources if it has
     * none, then relabelling it when the locale changed and syncing each mode's colors, speed and
     * direction with the effect the device reports per zone.
     */
    private fun getChromaConfigForDevice(device: AudioDevice): ChromaConfiguration {
        var chromaConfig: ChromaConfiguration? = device.chromaConfig
        val isNewConfig = chromaConfig == null
        val isChromaOn = device.chromaValue > 0
        val nightModeProp = ChromaNotificationProperty(device.name, false, false)

        var prefs: android.content.SharedPreferences? = null
        if (prefs == null) {
            try {
                prefs = PreferenceManager.getDefaultSharedPreferences(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Same preference key written by cacheChromaConfigCommonColors; the !! on prefs throws if
        // the lookup above failed.
        val commonColors = prefs!!.getIntArray("notifyColors")
        val commonColorsArrayList: ArrayList<Int?>? = ArrayList()
        try {
            if (commonColors != null) {
                for (commonColor in commonColors) {
                    commonColorsArrayList?.add(commonColor)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (chromaConfig == null) {
            try {
                chromaConfig = ChromaConfiguration(ArrayList(), 0, ArrayList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val chromaZoneList: ArrayList<ChromaZone> = ArrayList()
                var zoneIndex = 0
                // zoneIndex advances only when a ChromaZone is added, which needs the view's
                // context; chromaSupportedEffects, chromaZones and chromaZoneBrightness are all
                // read at that index.
                for (chromaZone in device.chromaZoneNameResourceIds) {
                    val chromaModeList: ArrayList<ChromaKitMode> = ArrayList()
                    if (device.chromaSupportedEffects.isNotEmpty()) {
                        for (effectType in device.chromaSupportedEffects[zoneIndex]) {
                            // Game-reactive modes are never offered in the picker.
                            if (effectType == ChromaEffectType.GameReactive) {
                                continue
                            }
                            // A null view context skips the mode; a null result from createKitData
                            // throws through the !! and is caught by the outer try.
                            view()?.context?.let {
                                ChromaPickerUtils.createKitData(
                                    it, effectType,
                                    device.chromaZones[zoneIndex],
                                    isChromaOn,
                                    nightModeProp,
                                    ArrayList(device.chromaSupportedProperties),
                                    device.chromaZoneBrightness[zoneIndex],
                                    device
                                )!!
                            }
                                ?.let {
                                    chromaModeList.add(it)
                                    // On NoaT1, breathing modes start with their second color
                                    // muted.
                                    if (it.modeId == ChromaEffectType.Breathing.id
                                        || it.modeId == ChromaEffectType.BreathingWithFirmare.id
                                    ) {
                                        if (device is NoaT1) {
                                            it.isSecondColorIsMuted = true
                                        }
                                    }
                                    // On HammerheadT2V2Meta, the static mode's default colors are
                                    // replaced by one fixed color.
                                    if (it.modeId == ChromaEffectType.Static.id) {
                                        if (device is HammerheadT2V2Meta) {
                                            it.colors.clear()
                                            it.colors.add(Color.parseColor("#0064e0"))
                                        }
                                    }
                                }
                        }
                    }
                    // Sorted ascending by modeId, so ids [3, 0, 1] become [0, 1, 3] before the
                    // id-0 mode is moved to the end, giving [1, 3, 0].
                    if (chromaModeList.size > 1) {

                        chromaModeList.sortBy {
                            it.modeId
                        }
                    }
                    // the mode with id 0 is moved to the end of the list
                    val offMode = chromaModeList.firstOrNull {
                        it.modeId == 0

                    }
                    chromaModeList.remove(offMode)
                    offMode?.let { chromaModeList.add(it) }
                    view()?.context?.let {
                        // Each zone starts with -1 as its selection value and its position as its
                        // index.
                        ChromaZone(
                            it.getString(chromaZone),
                            chromaModeList, -1, zoneIndex
                        )
                    }?.let {

                        chromaZoneList.add(it)
                        zoneIndex++
                    }
                }
                chromaConfig?.chromaZoneList = chromaZoneList
                chromaConfig?.selectedZoneIndex = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // Relabels all zone and mode titles only when the device's stored language tag differs
            // from the current locale, then saves the device with the new tag.
            if (device.languageTag != Locale.getDefault().toLanguageTag()) {
                device.languageTag = Locale.getDefault().toLanguageTag()
                var zoneIndex = 0
                for (zone in chromaConfig!!.chromaZoneList) {
                    // Zone titles come from chromaZoneNameResourceIds by position, so zones must
                    // stay in the same order as those resource ids.
                    zone.title = context.getString(device.chromaZoneNameResourceIds[zoneIndex])
                    for (mode in zone.chromaModeList) {
                        // Breathing variants share one label, both audio-reactive variants use the
                        // firmware label, and both wave variants use the firmware wave label.
                        if (mode.modeId == ChromaEffectType.Breathing.id
                            || mode.modeId == ChromaEffectType.BreathingWithFirmare.id
                        ) {
                            mode.chromaName = context.getString(ChromaEffectType.Breathing.labelResource)
                        } else if (mode.modeId == ChromaEffectType.AudioReactive.id
                            || mode.modeId == ChromaEffectType.AudioReactiveFirmware.id
                        ) {
                            mode.chromaName = context.getString(ChromaEffectType.AudioReactiveFirmware.labelResource)
                        } else if (mode.modeId == ChromaEffectType.Starlight.id) {
                            mode.chromaName = context.getString(ChromaEffectType.Starlight.labelResource)

                        } else if (mode.modeId == ChromaEffectType.Static.id) {
                            mode.chromaName = context.getString(ChromaEffectType.Static.labelResource)

                        } else if (mode.modeId == ChromaEffectType.WaveFirmware.id || mode.modeId == ChromaEffectType.WaveDynamic.id) {
                            mode.chromaName = context.getString(ChromaEffectType.WaveFirmware.labelResource)

                        } else if (mode.modeId == ChromaEffectType.Spectrum.id) {
                            mode.chromaName = context.getString(ChromaEffectType.Spectrum.labelResource)

                        }
                        // Property labels are refreshed too, grouping the direction ids under one
                        // label and both speed ids under another.
                        mode.modeProperties.forEach {
                            when(it.id){
                                ChromaProperty.BRIGHTNESS -> {
                                    it.modeName = context.getString(R.string.brightness)
                                }
                                ChromaProperty.DIRECTION_ALL,ChromaProperty.DIRECTION_LEFT,ChromaProperty.DIRECTION_IN_OUT -> {
                                    it.modeName = context.getString(R.string.direction)
                                }
                                ChromaProperty.PULSESPEED -> {
                                    it.modeName = context.getString(R.string.pulse_speed)
                                }
                                ChromaProperty.SPEED,ChromaProperty.SPEED_5 -> {
                                    it.modeName = context.getString(R.string.speed)
                                }
                                else -> {}
                            }
                        }
                    }
                    zoneIndex++
                }
                RazerDeviceManager.getInstance().saveAudioDevice(listOf(device))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The !! throws when no configuration could be created above; the stored common colors
        // replace the list on every call.
        chromaConfig!!.commonLibColorList = commonColorsArrayList
        try {
            var zoneIndex = 0
            for (zone in chromaConfig.chromaZoneList) {
                // Simple class name of the effect the device reports for this zone; it is null
                // when the device has no zones, so no mode matches and the selection stays at 0.
                var className =
                    if (device.chromaZones.isNotEmpty()) device.chromaZones[zoneIndex].javaClass.simpleName else null
                var modeIndexMatched = 0
                for (mode in zone.chromaModeList) {
                    // Defaults used for modes that do not match the device's current effect.
                    var breathingRate = 127
                    var spectrumRate = 127
                    var starlightRate = 127
                    var waveSpeed = 215
                    var waveDirection = 2
                    // Matches when the effect's class name contains the mode's classNameToMatch;
                    // when several modes match, the last one becomes the selection.
                    if (className != null && className.contains(mode.classNameToMatch)) {
                        modeIndexMatched = zone.chromaModeList.indexOf(mode)
                        val effect = device.chromaZones[zoneIndex]
                        if (effect is ChromaBreathing) {
                            breathingRate = effect.rate
                        }
                        if (effect is ChromaSpectrum) {
                            spectrumRate = effect.rate
                        }
                        if (effect is ChromaStarlight) {
                            starlightRate = effect.rate
                        }
                        if (effect is ChromaWave) {
                            waveSpeed = effect.rate
                            // Direction is written as 2 for left to right and 3 for any other
                            // direction.
                            waveDirection =
                                if (effect.direction == ChromaWave.Direction.LeftToRight) { 2 } else { 3 }
                        }
                        // For effect classes other than breathing, starlight and firmware
                        // audio-reactive, the mode takes the device's colors as they are.
                        if (className != ChromaBreathing::class.java.simpleName && className != ChromaStarlight::class.java.simpleName
                            && className != "ChromaAudioReactiveFirmware"
                        ) {
                            mode.colors.clear()
                            mode.colors.addAll(device.chromaZones[zoneIndex].colors.toList())
                        } else {
                            // In a new configuration, user colors count as active when the device
                            // has colors and does not have exactly seven.
                            if (isNewConfig) {
                                mode.isUserColorModeActivated =
                                    (device.chromaZones[zoneIndex].colors != null && device.chromaZones[zoneIndex].colors.size != 7)
                            }
                            // A muted mode stays muted; an unmuted mode becomes muted only when
                            // the device reports exactly one color.
                            if (!mode.isSecondColorIsMuted || device.chromaZones[zoneIndex].colors.size == 1) {
                                mode.isSecondColorIsMuted = device.chromaZones[zoneIndex].colors.size == 1
                            }
                            // For breathing and starlight, user colors are active whenever the
                            // device reports any colors, overriding the value set above.
                            if (className == ChromaBreathing::class.java.simpleName || className == ChromaStarlight::class.java.simpleName) {
                                mode.isUserColorModeActivated =
                                    device.chromaZones[zoneIndex].colors.isNotEmpty()
                            }
                            // Keeps the mode's earlier colors before clearing, so they can be
                            // reused below.
                            val colorsCopy = mode.colors.toMutableList()
                            val mColors: MutableList<Int> = ArrayList(
                                colorsCopy
                            )
                            mode.colors.clear()
                            // The number of color slots comes from the effect type: the firmware
                            // breathing count for breathing and starlight, and the audio-reactive
                            // count otherwise.
                            val numColors =
                                if (className == ChromaBreathing::class.java.simpleName || className == ChromaStarlight::class.java.simpleName) {
                                    ChromaEffectType.BreathingWithFirmare.colorCount
                                } else {
                                    ChromaEffectType.AudioReactive.colorCount
                                }
                            // Each slot takes the mode's earlier color when the device reports
                            // seven colors, and otherwise the device's color at that index. An
                            // index out of range falls back to the defaults: with one device
                            // color, slot 1 throws and a new configuration takes
                            // C.CHROMA_COLORS[1].
                            for (c in 0 until numColors) {
                                try {
                                    if (device.chromaZones[zoneIndex].colors.size == 7) {
                                        mode.colors.add(mColors[c])
                                    } else {
                                        mode.colors.add(device.chromaZones[zoneIndex].colors[c])
                                    }
                                } catch (ignored: java.lang.Exception) {
                                    if (isNewConfig) {
                                        mode.colors.add(C.CHROMA_COLORS[c])
                                    } else {
                                        try {
                                            mode.colors.add(mColors[c])
                                        } catch (ignored2: java.lang.Exception) {
                                            mode.colors.add(C.CHROMA_COLORS[c])
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Writes the matched or default speed and direction into the mode's
                    // properties; modes of other types keep their property values.
                    try {
                        if (mode.modeId == ChromaEffectType.BreathingWithFirmare.id) {
                            setModeProperty(mode, ChromaProperty.SPEED, breathingRate)
                        } else if (mode.modeId == ChromaEffectType.Spectrum.id) {
                            setModeProperty(mode, ChromaProperty.SPEED, spectrumRate)
                        } else if (mode.modeId == ChromaEffectType.Starlight.id) {
                            setModeProperty(mode, ChromaProperty.SPEED, starlightRate)
                        } else if (mode.modeId == ChromaEffectType.WaveFirmware.id) {
                            setModeProperty(mode, ChromaProperty.SPEED_5, waveSpeed)
                            setModeProperty(mode, ChromaProperty.DIRECTION_LEFT, waveDirection)
                        }

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
                // Selects the last matching mode, or index 0 when none matched.
                zone.selectedModeIndex = modeIndexMatched
                zoneIndex++
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return chromaConfig
    }

    private fun setModeProperty(mode: ChromaKitMode, id: ChromaProperty, value: Int) {
        // Does nothing when the mode has no property with this id.
        mode.modeProperties.firstOrNull { it.id == id }?.value = value
    }

    private fun isMostlikelyBrightnessChange(lastValue: Int, newValue: Int): Boolean {
        // True when a brightness write went out less than 1500 ms ago and the values differ; for a
        // write at t, a check at t+1000 with 200 against 180 returns true.
        return System.currentTimeMillis() - lastChromaBrightnessUpdate < 1500 && lastValue != newValue
    }

    private fun saveDevice(device: AudioDevice) {
        // Copies the chroma fields on the device before persisting it.
        device.updateChromaFields(device)
        RazerDeviceManager.getInstance().saveAudioDevice(listOf(device))
    }

    private fun setBrightnessNow(device: AudioDevice, brightness: Int, zoneTarget: Int) {
        AnalyticsHelper.logAnalyticsEvent(
            "Chroma",
            "SetChromaBrightnessNumValue", brightness
        )
        // Stamped before the write is launched, so the 1500 ms window starts when the write is
        // dispatched, not when it finishes.
        lastChromaBrightnessUpdate = System.currentTimeMillis()
        launch {
            (device as AudioV2).setChromaBrightnessV2(
                RazerDeviceManager.getInstance().adapterByActiveAudioDevice, brightness,
                zoneTarget
            )
        }
    }

    /**
     * Needs a BRIGHTNESS property on the kit mode, or the !! throws. Sends the effect unless it
     * equals the last one or looks like a brightness edit, then resends brightness when the zone's
     * stored brightness differs.
     */
    private fun setEffectAndApply(device: AudioDevice, effect: ChromaKitMode, zoneIndex: Int) {
        var dirty = false
        effect.modeProperties.firstOrNull { it.id == ChromaProperty.BRIGHTNESS }!!.let {
            val chroma = ChromaEffectHelper.toEffect(effect)
            if (chroma != null) {
                if (effect.isSecondColorIsMuted) {
                    // mute second color if only first is needed
                    chroma.intensities = intArrayOf(effect.intensities[0], 0)
                } else {
                    chroma.intensities = effect.intensities.toIntArray()
                }
                // Decides which chromaZones slot applyEffect replaces.
                chroma.profileTarget = zoneIndex
                // skip the effect when the update looks like a recent brightness change
                if (!isMostlikelyBrightnessChange(it.value, device.chromaBrightness.toInt())) {
                    if (chroma != lastEffect) {
                        // allowMaxOnly is true because duplicates were already filtered against
                        // lastEffect.
                        applyEffect(device, chroma, true)
                        dirty = true
                    }
                }
                lastEffect = chroma

            } else {
                Log.e("effect", "effect null. misconfigured chroma picker ui")
            }

            // send the brightness again when it differs or the zone changed
            if (device.chromaZoneBrightness[zoneIndex] != it.value
                || lastChromaZoneIndex != zoneIndex
            ) {
                // Waits 500 ms on the handler thread between an effect write and a brightness
                // write for devices that require pairing.
                if (dirty && device.requirePair) {
                    try {
                        Thread.sleep(500)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Brightness is addressed by the device's zone id for this index, not by the index
                // itself.
                setBrightnessNow(device, it.value, device.chromaZoneIds[zoneIndex])
            }
        }
        lastChromaZoneIndex = zoneIndex
    }

    /**
     * Entry point for picker changes; nothing is applied while synapseTakeOverState is 1. Only the
     * latest data is applied: a pending run is cancelled and reposted. With a 500 ms delay, a call
     * 200 ms after the last run waits 500 ms, while a call 700 ms after it runs at once.
     */
    fun applyEffectData(data: ChromaKitMode, zoneIndex: Int) {
        if (lastChromaDevice != null) {
            if(lastChromaDevice!!.synapseTakeOverState == 1){
                Log.e("ChromaPickerPresenter", "[applyEffectData] Chroma Picker -> Synapse Took Over!")
                return
            }
        }
        lastChromaZoneIndex  = zoneIndex
        lastChromaKitData = data
        var delay = 500L
        this.effectApplyDelayHandler.removeCallbacks(applyEffectRunnable)
        // HammerheadT2V2Base devices use a 600 ms debounce instead of 500 ms.
        if(lastChromaDevice is HammerheadT2V2Base){
            delay = 600L
        }
        if (System.currentTimeMillis() - lastChromaUpdate <= delay) {
            this.effectApplyDelayHandler.postDelayed(applyEffectRunnable, delay)
        } else {
            this.effectApplyDelayHandler.post(applyEffectRunnable)
        }
    }

    /**
     * Null entries are dropped before saving, and an empty list stores an empty array under the
     * same key getChromaConfigForDevice reads.
     */
    fun cacheChromaConfigCommonColors(colors: ArrayList<Int?>) {
        try {
            val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
            if (colors.isNotEmpty()) {
                prefs.edit()
                    .putIntArray("notifyColors", ArrayList(colors.filterNotNull()))
                    .apply()
            } else {
                prefs.edit()
                    .putIntArray("notifyColors", ArrayList<Int>())
                    .apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the primary device's input source to Bluetooth, logs the change, then reruns onInit
     * on the main thread to rebuild the configuration; any exception, including a missing primary
     * device, is caught and printed.
     */
    fun takeOverSynapse(){
        launch {
            try{
                val device = RazerDeviceManager.getInstance().primary
                device!!.setAudioInputSource(
                    RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                    AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH
                )

                val bundle = Bundle()
                bundle.putString("device_name", device.name)
                // The source label is null when no view or context is attached.
                bundle.putString("source", view()?.context?.getString(AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH.resourceName))
                view()?.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("input_source", bundle)
                }
                withContext(Dispatchers.Main) {
                    onInit()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }
    /**
     * Stores the configuration on the last loaded device and persists it on an IO coroutine; does
     * nothing before onInit has loaded a device.
     */
    fun saveChromaConfig(config: ChromaConfiguration) {
        launch {
            lastChromaDevice?.let {
                it.chromaConfig = config
                saveDevice(it)
            }
        }
    }


}

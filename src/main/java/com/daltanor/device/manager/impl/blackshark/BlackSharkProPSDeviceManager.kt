/*
 * Assembles one headset manager out of per-feature providers and routes Bluetooth notifications,
 * UI actions and dashboard and settings rendering through them. Most interfaces are met by Kotlin
 * class delegation to the provider objects passed to or built by the constructor. Those providers
 * share one BleProvider, one set of coroutine scopes and one text helper, and several read/write
 * handlers are shared between providers and also read directly here. Incoming frames go from
 * DataCallback into a shared flow, are dispatched by their first byte to the matching provider,
 * and the affected feature entries are then rebuilt. After connect, readDeviceSettings reads the
 * feature states, then wires the dashboard and settings entries, then checks for firmware updates.
 */
package com.daltanor.device.manager.impl.blackshark

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autostandby.AmeliaAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P3DNDProviderImpl
import com.daltanor.device.manager.donotdisturb.V3DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.MultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P3GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.mic.equalizer.MicEqualizerProvider
import com.daltanor.device.manager.mic.equalizer.MicEqualizerProviderImpl
import com.daltanor.device.manager.mic.equalizer.MicEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.mic.equalizer.P3MicEqualizerReaderImpl
import com.daltanor.device.manager.mic.equalizer.P3MicEqualizerWriterImpl
import com.daltanor.device.manager.mic.equalizer.common.MicEqualizerDevice
import com.daltanor.device.manager.mic.equalizer.custom.CustomMicEqualizerProvider
import com.daltanor.device.manager.mic.equalizer.custom.CustomMicEqualizerProviderImpl
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProviderImpl
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandlerImpl
import com.daltanor.device.manager.mic.sidetone.MicSidetoneVolumeReaderMapper
import com.daltanor.device.manager.mic.sidetone.MicSidetoneVolumeWriterMapper
import com.daltanor.device.manager.mic.sidetone.P3MicSidetoneReaderImpl
import com.daltanor.device.manager.mic.sidetone.P3MicSidetoneWriterImpl
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.manager.mic.state.MicMuteProviderImpl
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandlerImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.model.CustomMicEqualizerAction
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicEqualizerAction
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Kotlin evaluates default arguments left to right, so each default may only use parameters
 * declared above it; moving a provider above the BleProvider or handler it reads would not
 * compile. The default gameModeReadWriteHandler goes to both the game mode and quick connect
 * providers and is read again in getFeatureListItem. A caller replacing a provider must keep it on
 * the same handler this class reads, or entries will show another object's state. The same holds
 * for the quick connect, DND, mic mute and sidetone handlers. extraConfigProviderFactory has no
 * default and must be passed.
 */
class BlackSharkProPSDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cfuUpdateManager: CFUUpdateManager,
    private val crcUtils: CRCUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,

    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),

    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),

    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),

    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        bleProvider = razerBleManager,
    ),

    private val batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),

    private val extraConfigProviderFactory: ExtraConfigProviderFactory,

    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader

    ),

    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        bleProvider = razerBleManager,
        batteryStatusReader = batteryStatusReader
    ),

    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper,
    ),

    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),

    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = dndModeReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),

    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),

    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = razerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),

    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils = crcUtils),
        razerBleManager,
        null,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        navigatorRepository,
        coroutineScopes,
        sharedPreferencesUtils,
        cfuUpdateManager,
        appEnvironmentDiskCache,
    ),

    private val eqCategories: ArrayList<Triple<Int, Int, String>> = arrayListOf(
        Triple(0, 1, textUtils.getString(R.string.standard)),
        Triple(1, 2, textUtils.getString(R.string.esports))
    ),

    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes
    ),

    private val equalizerProvider: EqualizerProvider = BlackSharkProPSEqualizerProviderImpl(
        bleProvider = razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl(groupCommand = byteArrayOf(0x9d.toByte(), 0x00, 0x01))
        ),
        customEqualizerProvider = customEqualizerProvider,
        supportedEqualizers = getSupportedEqualizers(eqCategories, textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val micMicStateReadWriteHandler: MicMuteReadWriteHandler = MicMuteReadWriteHandlerImpl(),

    private val micMicStateProvider: MicMuteProvider = MicMuteProviderImpl(
        bleProvider = razerBleManager,
        readWriterHandler = micMicStateReadWriteHandler
    ),

    private val micEqualizerProvider: MicEqualizerProvider = MicEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = MicEqualizerReadWriteHandlerImpl(
            reader = P3MicEqualizerReaderImpl(),
            writer = P3MicEqualizerWriterImpl()
        ),
        supportedMicEqualizers = getSupportedMicEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),

    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(razerBleManager),

    private val micCustomEqualizerProvider: CustomMicEqualizerProvider = CustomMicEqualizerProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),

    private val micSidetoneReadWriteHandler: MicSidetoneReadWriteHandler = MicSidetoneReadWriteHandlerImpl(
        reader = P3MicSidetoneReaderImpl(volumeReaderMapper = MicSidetoneVolumeReaderMapper()),
        writer = P3MicSidetoneWriterImpl(volumeWriterMapper = MicSidetoneVolumeWriterMapper()),
    ),
    private val micSidetoneProvider: MicSidetoneProvider = MicSidetoneProviderImpl(
        bleProvider = razerBleManager,
        readWriterHandler = micSidetoneReadWriteHandler,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes

    ),

    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager
    ),
) : RazerDeviceManager(navigatorRepository, razerBleManager, null, coroutineScopes),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    GameModeProvider by gameModeProvider,
    DNDModeProvider by dndModeProvider,
    QuickConnectProvider by quickConnectProvider,
    CFUAndDfuProvider by cfuAndDfuProvider,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    MicMuteProvider by micMicStateProvider,
    MicEqualizerProvider by micEqualizerProvider,
    CustomMicEqualizerProvider by micCustomEqualizerProvider,
    MicSidetoneProvider by micSidetoneProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {
    // Constant false; in this class settings are read explicitly by readDeviceSettings.
    override val readSettingsInDashboard: Boolean
        get() = false

    // Holds builders and feature lists that need no instance, which is why the constructor's
    // default arguments can call getSupportedEqualizers and getSupportedMicEqualizers before the
    // object exists.
    companion object {
        /**
         * Builds the preset list in a fixed order: four standard-category presets, then three
         * esports presets. Each triple in eqCategories is read as (groupId, groupValue, title).
         * Index 0 supplies the group fields of the first four and index 1 only the shortTitle of
         * the last three, so the list needs at least two entries or this throws
         * IndexOutOfBoundsException. Titles are resolved through textUtils once, at call time, and
         * stored as plain strings in the returned objects.
         */
        fun getSupportedEqualizers(eqCategories: ArrayList<Triple<Int, Int, String>>, textUtils: TextUtils): ArrayList<Equalizer> {
            // A new list on every call, so each caller gets its own copy.
            val equalizers: ArrayList<Equalizer> = arrayListOf()
            // Music is the only standard preset given a shortTitle, taken from its own string
            // resource.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.MUSIC.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.MUSIC.pid,
                    title = textUtils.getString(R.string.eq_music_default),
                    shortTitle = textUtils.getString(R.string.eq_music),
                    iconResId = R.drawable.ic_eq_music,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Music (Default)"
                )
            )
            // Game and Movie leave shortTitle, band and the custom flags unset, so Equalizer's
            // defaults apply.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.GAME.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.GAME.pid,
                    title = textUtils.getString(R.string.eq_game),
                    iconResId = R.drawable.ic_eq_game,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Game"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.MOVIE.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.MOVIE.pid,
                    title = textUtils.getString(R.string.eq_movie),
                    iconResId = R.drawable.ic_eq_movie,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Movie"
                )
            )
            // Custom is the only entry flagged isCustom; it is editable and carries no band values
            // of its own.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.CUSTOM.pid,
                    title = textUtils.getString(R.string.custom),
                    iconResId = R.drawable.ic_eq_custom,
                    isCustom = true,
                    editable = true,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Custom"
                )
            )
            // The esports presets set no group fields, so Equalizer's defaults apply to groupId,
            // groupValue and groupTitle, and they show the esports category title as shortTitle
            // instead. Each carries ten fixed band values, the same count as the ten band labels
            // (31 through 16K) given to the custom equalizer handler in the constructor.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.APEX_LEGENDS.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.APEX_LEGENDS.pid,
                    title = textUtils.getString(R.string.eq_apex_legends),
                    iconResId = R.drawable.ic_eq_esports,
                    shortTitle = eqCategories[1].third,
                    isCustom = false,
                    editable = true,
                    band = EqualizerBand(
                        values = arrayListOf(8, 8, 7, 1, 1, 4, 6, 7, 0, 3)
                    ),
                    analyticsName = "Apex Legends"
                )
            )
            // Same shape as Apex Legends; its values differ only in the 4th, 5th, 7th and 8th
            // entries.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.CALL_OFF_DUTY.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.CALL_OFF_DUTY.pid,
                    title = textUtils.getString(R.string.eq_call_of_duty),
                    iconResId = R.drawable.ic_eq_esports,
                    shortTitle = eqCategories[1].third,
                    isCustom = false,
                    editable = true,
                    band = EqualizerBand(
                        values = arrayListOf(8, 8, 7, 2, 2, 4, 4, 4, 0, 3)
                    ),
                    analyticsName = "Call of Duty"
                )
            )
            // Differs from Apex Legends only in the 4th, 5th and 6th band values.
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkProEqualizer.Mode.FORTNITE.id,
                    pid = EqualizerSealedClass.BlackSharkProEqualizer.Mode.FORTNITE.pid,
                    title = textUtils.getString(R.string.eq_fortnite),
                    iconResId = R.drawable.ic_eq_esports,
                    shortTitle = eqCategories[1].third,
                    isCustom = false,
                    editable = true,
                    band = EqualizerBand(
                        values = arrayListOf(8, 8, 7, 0, 2, 5, 6, 7, 0, 3)
                    ),
                    analyticsName = "Fortnite"
                )
            )

            // Returns seven presets in the order they were added.
            return equalizers
        }

        /**
         * A getter, so each access builds a new list. Exactly six ids are listed, and each has its
         * own branch in getFeatureListItem.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_MIC_EQUALIZER,
                FeatureIds.FEATURE_MIC_SIDETONE
            )

        /**
         * Auto standby is the only settings feature and the only id getSettingFeatureItem maps to
         * an item; updateSettingFeatureItem walks this list.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY
            )

        /**
         * Builds five mic presets in a fixed order. DEFAULT is the only one created with selected
         * = true, and CUSTOM alone is flagged isCustom and starts with ten band values of 5.
         */
        fun getSupportedMicEqualizers(textUtils: TextUtils): ArrayList<MicEqualizer> {
            val equalizers: ArrayList<MicEqualizer> = arrayListOf()
            equalizers.add(
                MicEqualizer(
                    id = MicEqualizerDevice.BlackSharkProPS.Mode.DEFAULT.id,
                    iconResId = R.drawable.ic_mic_eq_default,
                    title = textUtils.getString(R.string.eq_default),
                    selected = true,
                )
            )
            equalizers.add(
                MicEqualizer(
                    id = MicEqualizerDevice.BlackSharkProPS.Mode.BROADCAST.id,
                    iconResId = R.drawable.ic_mic_eq_broadcast,
                    title = textUtils.getString(R.string.eq_broadcast),
                )
            )
            equalizers.add(
                MicEqualizer(
                    id = MicEqualizerDevice.BlackSharkProPS.Mode.CONFERENCE.id,
                    iconResId = R.drawable.ic_mic_eq_conference,
                    title = textUtils.getString(R.string.eq_conference),
                )
            )
            equalizers.add(
                MicEqualizer(
                    id = MicEqualizerDevice.BlackSharkProPS.Mode.MIC_BOOST.id,
                    iconResId = R.drawable.ic_mic_eq_mic_boost,
                    title = textUtils.getString(R.string.eq_mic_boost),
                )
            )
            // These ten default values equal the ten 5s passed as initial bytes to the audio
            // custom equalizer handler in the constructor.
            equalizers.add(
                MicEqualizer(
                    id = MicEqualizerDevice.BlackSharkProPS.Mode.CUSTOM.id,
                    iconResId = R.drawable.ic_mic_eq_custom,
                    title = textUtils.getString(R.string.custom),
                    isCustom = true,
                    customBandDefaultValues = arrayListOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5),
                )
            )

            // Returns the five mic presets; a new list is built on each call.
            return equalizers
        }
    }

    // Registered with the BleProvider in init. Being an inner class, it reaches this manager's
    // notifications flow. It only filters and forwards; parsing happens later in the collector
    // launched in init, not in this callback.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {

            // The raw frame bytes; their first byte selects the handler in init.
            val bytes = data.value

            // Frames shorter than 3 bytes are treated as invalid
            if (bytes.size < 3) {
                Timber.d(message = "[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                // Dropping short frames here is what lets the collector in init read value[0] and
                // value[2] without a bounds check; an empty frame would otherwise throw there.
                return
            }

            Timber.d(message = "[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
            // tryEmit never suspends. With no replay and room for five buffered items, it returns
            // false and loses the frame when the collector is five frames behind, and that flag is
            // not checked. A frame emitted while nothing collects is not kept, because a shared
            // flow without subscribers and without replay stores nothing.
            notifications.tryEmit(device to data)
        }
    }

    // Must stay above the init block. Properties and init blocks run in source order, so this flow
    // exists before DataCallback is registered. Below init, a callback arriving during
    // construction would find the field still null.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    // Registers the callback and starts one long-lived collector in coroutineScopes.default,
    // independent of connect calls. distinctUntilChangedBy skips a notification whose Data equals
    // the one just before it, so an identical repeated frame does not re-run its parser. What
    // counts as equal depends on Data's equals.
    init {
        Timber.d("registerDataReceivedCallback")
        razerBleManager.setDataReceivedCallback(DataCallback())
        // Notifications are dispatched by their command byte
        notifications
            .distinctUntilChangedBy { it.second }
            .onEach { notification ->
                val device = notification.first
                // The address comparison only decides whether to log; frames from any device are
                // processed below.
                if (razerBleManager.macAddress == device.address) {
                    Timber.d("[init] Notification -> device address: ${device.address}")
                }
                // Each branch below tests value[0] with its own if rather than else-if. The byte
                // can equal only one constant, so at most one branch runs per frame, and a frame
                // with an unlisted first byte is silently ignored.
                val value = notification.second.value
                if (value[0].toInt() == 34) {
                    Timber.d("[init] Notification -> battery: ${value.toHexString()}")
                    // Battery frames with value[2] outside 0..100 are dropped without a log of the
                    // rejection. For example [34, x, 101] leaves the battery state unchanged,
                    // while [34, x, 80] is parsed and the state republished.
                    if (value[2].toInt() in 0..100) {
                        parseBattery(value)
                        // Battery has no dashboard entry, so only the battery state is
                        // republished.
                        updateBatteryState()
                    }
                }
                if (value[0].toInt() == 43) {
                    Timber.d("[init] Notification -> game mode: ${value.toHexString()}")
                    parseGameMode(value)
                    // Quick connect is rebuilt too, because getFeatureListItem enables it only
                    // while game mode is DISABLED.
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_GAMING_MODE,
                            FeatureIds.FEATURE_QUICK_CONNECT,
                        )
                    )
                }
                if (value[0].toInt() == 45) {
                    Timber.d("[init] Notification -> quick connect: ${value.toHexString()}")
                    // The provider state is updated from the frame before the quick connect entry
                    // is rebuilt from it; reversing the order would render stale data.
                    updateQuickConnectList(value)
                    updateQuickConnectState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                }
                if (value[0].toInt() == 39) {
                    Timber.d("[init] Notification -> dnd mode: ${value.toHexString()}")
                    parseDNDMode(value)
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
                }
                if (value[0].toInt() == 19) {
                    Timber.d("[init] Notification -> eq: ${value.toHexString()}")
                    // Parse, publish the equalizer state, then rebuild the EQ entry, in that order
                    // so the entry reflects the parsed frame.
                    parseEqualizer(value)
                    updateEqualizerState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
                }
                if (value[0].toInt() == 85) {
                    Timber.d("[init] Notification -> mic state: ${value.toHexString()}")
                    parseMicMute(value)
                    // The mic EQ and sidetone entries are rebuilt because both take their enabled
                    // flag and muted description from mic.value.mute, which updateMicStateFeature
                    // has just set.
                    updateMicStateFeature()
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_MIC_EQUALIZER,
                            FeatureIds.FEATURE_MIC_SIDETONE,
                        )
                    )
                }
                if (value[0].toInt() == 42) {
                    Timber.d("[init] Notification -> battery charging status: ${value.toHexString()}")
                    // Charging status only updates provider state; no feature entry is rebuilt for
                    // it.
                    parseBatteryChargingStatus(value)
                    updateBatteryChargingStatusState()
                }
            }
            .launchIn(coroutineScopes.default)
    }

    // region Override
    override fun updateMicMute() {
        // These explicit overrides take precedence over the interface delegation in the class
        // header, and each forwards to the same object that delegation uses.
        micMicStateProvider.updateMicMute()
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        // customEqualizerProvider is the same instance passed into equalizerProvider at
        // construction.
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: QuickConnectUIAction) {
        quickConnectProvider.sendAction(action)
    }

    // Release-notes actions go to the same cfuAndDfuProvider as DFU actions.
    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: CustomMicEqualizerAction) {
        micCustomEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: MicAction) {
        // Every MicAction goes to the sidetone provider, including the SidetoneState and
        // SidetoneVolume actions built from dashboard gestures below.
        micSidetoneProvider.sendAction(action)
    }

    override fun sendAction(action: MicEqualizerAction) {
        micEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: FeatureAction) {
        // Turns dashboard gestures into feature actions by looking up the touched entry in
        // listItems and switching on its id. When checkListItemSize returns true, the branch
        // returns before listItems is indexed.
        when (action) {
            is FeatureAction.Tap -> {
                // A tap only runs the check; its result is discarded and no action follows.
                checkListItemSize(listItems, action.index)
            }

            is FeatureAction.ToggleChanged -> {
                if (checkListItemSize(listItems, action.index)) return
                val item = listItems[action.index]
                // Only DND, gaming mode and sidetone react to a toggle; any other id is just
                // logged.
                when (item.id) {
                    FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND(action.isChecked))
                    FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                    // Re-enters sendAction(MicAction), so the toggle reaches micSidetoneProvider.
                    FeatureIds.FEATURE_MIC_SIDETONE -> sendAction(MicAction.SidetoneState(action.isChecked))
                    else -> Timber.d("feature: ${item.id}")
                }
            }

            is FeatureAction.OptionSelect -> {
                // Here action.featureIndex picks the entry, while action.index is the chosen
                // option and is passed to SetQuickConnect unchanged.
                if (checkListItemSize(listItems, action.featureIndex)) return
                val item = listItems[action.featureIndex]
                when (item.id) {
                    FeatureIds.FEATURE_QUICK_CONNECT -> sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                    else -> Timber.d("feature: ${item.id}")
                }
            }

            is FeatureAction.Slide -> {
                if (checkListItemSize(listItems, action.featureIndex)) return
                val item = listItems[action.featureIndex]
                when (item.id) {
                    // The integer slider level is only widened to Float, so level 7 is sent as
                    // 7.0f.
                    FeatureIds.FEATURE_MIC_SIDETONE -> sendAction(MicAction.SidetoneVolume(action.level.toFloat()))
                    else -> Timber.d("Else block => $item")
                }
            }

            // Firmware actions are re-issued as DfuUIAction and reach cfuAndDfuProvider.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> Timber.d("action: $action")
        }
    }
    // endregion

    // region Settings
    override fun sendAction(action: SettingFeatureAction) {
        // No setting action triggers work here: every action falls into else, and only non-Tap
        // actions are logged.
        when (action) {
            else -> {
                if (action !is SettingFeatureAction.Tap) Timber.d(message = "action: $action")
            }
        }
    }

    // Returns the delegated autoStandbyFeature for auto standby; every other id yields null, which
    // updateSettingFeatureItem skips.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    // endregion

    // region Auto Standby
    private fun setupAutoStandBy() {
        // Registers the callback the auto standby provider is given for later changes; it rebuilds
        // the settings entry. The current state is then published and the entry built once now.
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(
                listOf(
                    FeatureIds.FEATURE_AUTO_STANDBY
                )
            )
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(
            listOf(
                FeatureIds.FEATURE_AUTO_STANDBY
            )
        )
    }
    // endregion

    // region Battery
    private fun setupBattery() {
        // Charging status is published before the battery level; neither has a feature entry to
        // rebuild.
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // endregion

    // region DND Mode
    private fun setupDNDMode() {

        // Unlike setupEqualizer, no DND state update runs here, because the entry reads
        // dndModeReadWriteHandler.dndMode directly when it is built.
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_DND
            )
        )
        setUpdateDNDModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_DND
                )
            )
        }
    }

    // endregion

    // region Override Dashboard
    private fun setupDashboardFeatures() {
        Timber.d("[setupDashboardFeatures] -> Started")

        // Order matters for the mic entries: setupMicState sets mic.value.mute before
        // setupMicEqualizer and setupMicSidetone build entries that read it.
        setupBattery()
        setupQuickConnect()
        setupDNDMode()
        setupGameMode()
        setupEqualizer()
        setupMicState()
        setupMicEqualizer()
        setupMicSidetone()

        Timber.d("[setupDashboardFeatures] -> End")
    }

    // endregion

    // region Equalizer

    private fun setupEqualizer() {
        // Preset and custom band states are published before the EQ entry is built; the callback
        // registered last rebuilds only that entry.
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_EQ
                )
            )
        }
    }

    // endregion

    // region Game mode

    private fun setupGameMode() {
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_GAMING_MODE
            )
        )
        // This callback also rebuilds quick connect, whose enabled flag depends on the game mode.
        setUpdateGameModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_GAMING_MODE,
                    FeatureIds.FEATURE_QUICK_CONNECT,
                )
            )
        }
    }

    // endregion

    // region Mic EQ
    private fun setupMicEqualizer() {
        // Preset and custom mic EQ states are published before the entry is built.
        updateMicEqualizerState()
        updateCustomMicEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_EQUALIZER))
        setUpdateMicEqualizerFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_MIC_EQUALIZER
                )
            )
        }
    }

    // endregion

    // region Mic sidetone
    private fun setupMicSidetone() {
        // Both the on/off state and the volume are published before the entry is built; the
        // callback later rebuilds only this entry.
        updateMicSidetoneState()
        updateMicSidetoneVolumeState()

        updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
        setUpdateMicSidetoneFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
        }
    }

    // endregion

    // region Mic state
    private fun setupMicState() = updateMicStateFeature()
    // endregion

    // region Quick connect
    private fun setupQuickConnect() {
        // Quick connect state is published first, so the entry built next has current data.
        updateQuickConnectState()
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_QUICK_CONNECT
            )
        )
        setUpdateQuickConnectFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // endregion

    // region Override Settings
    private fun setupSettingsFeatures() {
        // Auto standby is the only settings feature, so setting up settings means setting up auto
        // standby.
        setupAutoStandBy()
    }

    // endregion

    // region Supported Features
    override val featureIds: List<FeatureIds> get() = supportedFeatures

    // Builds one dashboard entry per id by copying the provider's base FeatureItem and overriding
    // the fields that depend on live state; ids without a branch return null. For quick connect,
    // game mode ENABLED disables the entry whatever the device list holds. DISABLED with an empty
    // list also disables it, and only DISABLED with a non-empty list enables it.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT ->
                quickConnectFeature.copy(
                    enabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED && quickConnectReadWriteHandler.quickConnectDeviceList.isNotEmpty()
                )

            // The switch position is read from the shared gameModeReadWriteHandler, and this
            // widget list replaces gameModeFeature's own.
            FeatureIds.FEATURE_GAMING_MODE -> gameModeFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED)
                )
            )

            // Each build of this entry first refreshes mute and sidetone state, so requesting it
            // has side effects. While the mic is muted, the entry and its switch are disabled and
            // the muted description is shown. The disabled note reads micSidetoneState, refreshed
            // just above, while the switch position reads the handler directly.
            FeatureIds.FEATURE_MIC_SIDETONE -> {
                updateMicMute()
                updateMicSidetoneState()
                micSidetoneFeature.copy(
                    enabled = !mic.value.mute,
                    description = if (mic.value.mute) textUtils.getString(R.string.mic_muted_desc) else "",
                    disabledNote = if (!micSidetoneState.value.stateOn) textUtils.getString(R.string.mic_sidetone_disable_desc) else "",
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = !mic.value.mute,
                            stateOn = micSidetoneReadWriteHandler.micSidetoneStateOn
                        )
                    )
                )
            }

            // getDNDModeFeature supplies the base item. Only its widgets are replaced, with a
            // switch that is on only for DNDModeEnum.ENABLED.
            FeatureIds.FEATURE_DND -> {
                getDNDModeFeature().copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED
                        )
                    )
                )
            }

            // The EQ entry is returned as the provider holds it, with no overrides.
            FeatureIds.FEATURE_EQ -> equalizerFeature
            // While muted, mic EQ is disabled and shows the muted description, like the sidetone
            // entry.
            FeatureIds.FEATURE_MIC_EQUALIZER ->
                micEqualizerFeature.copy(
                    enabled = !mic.value.mute,
                    description = if (mic.value.mute) textUtils.getString(R.string.mic_muted_desc) else ""
                )

            else -> {
                null
            }
        }
    }

    // endregion

    // region Connection
    override suspend fun connect(razerDevice: RazerDevice) {
        // The device is stored before connecting so pairDevice can read it later. The cast assumes
        // a SingleDevice: any other RazerDevice subtype throws ClassCastException here, after
        // _razerDevice has already been replaced.
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    // Returns quietly when connect has not stored a device.
    override suspend fun pairDevice() {
        if (_razerDevice == null) return
        val address = (_razerDevice as RazerDevice.SingleDevice).bleDevice.address
        // Same SingleDevice cast as connect above; an empty BLE address stops pairing here.
        if (address.isEmpty()) return
        // The BLE address is passed as both arguments.
        val classicMacAddress = classicMacUtils.getClassicMacAddress(address, address)
        Timber.d("classicMacAddress = $classicMacAddress")
        _razerDevice?.let {
            // The classic address is written to the known-devices cache before pairing is
            // attempted, so it is recorded even if no pairing follows.
            knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
        }
        pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
    }

    // Reads device state in sequence, each suspend call finishing before the next begins. The
    // reads come before the setup calls, so the dashboard and settings entries are first built
    // from fresh values. The firmware check runs last, after readFirmwareVersion has filled
    // firmwareVersions.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        // A no-argument call, made before any feature state has been read in this pass.
        updateFeatureListItem()
        readBatteryChargingStatus()
        readBattery()
        readDNDMode()
        readGameMode()
        readQuickConnect()
        readEqualizer()
        readCustomEqualizer()
        readMicMute()
        readMicEqualizer()
        readCustomMicEqualizer()
        readMicSidetoneState()
        readMicSidetoneVolume()
        readAutoStandBy()
        // Runs on every call, so each readDeviceSettings re-registers the update callbacks and
        // rebuilds all entries.
        setupDashboardFeatures()
        setupSettingsFeatures()
        // toTypedArray copies the list into the Array that the CFU/DFU check takes.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }
    // endregion

    override fun initMicEqualizer() {
        micEqualizerProvider.initMicEqualizer()
    }

    // region Misc
    override fun initUI() {
        // Only the equalizer provider is asked to initialise UI.
        equalizerProvider.initUI()
    }


    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        // Forwarded to cfuAndDfuProvider, like the other CFU and DFU members below.
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        quickConnectProvider.setUpdateQuickConnectFeature(updateFeature)
    }

    override fun updateQuickConnectState() {
        quickConnectProvider.updateQuickConnectState()
    }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectProvider.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        // The notification collector in init calls this with the raw quick connect frame.
        quickConnectProvider.updateQuickConnectList(quickConnectBytes)
    }

    override suspend fun readQuickConnect() {
        quickConnectProvider.readQuickConnect()
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        dndModeProvider.parseDNDMode(dndModeBytes)
    }

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    override val cfuUpdateURL: String get() {
        // Forwarded on each read, so the value is whatever cfuAndDfuProvider returns at that
        // moment.
        return cfuAndDfuProvider.cfuUpdateURL
    }

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)
    }

    override val micSidetoneFeature: FeatureItem get() {
        return micSidetoneProvider.micSidetoneFeature
    }

    // Rebuilds mic.value from the mute handler. The mute provider refreshes first; the handler is
    // then read, and the extra's description becomes the muted text when muted or an empty string
    // otherwise. Example: mute true gives mute = true with the muted description; false gives mute
    // = false with "".
    private fun updateMicStateFeature() {
        updateMicMute()
        val extra = mic.value.extra
        val value = micMicStateReadWriteHandler.getMicMute()
        val micExtra = if (value) extra.copy(
            description = textUtils.getString(R.string.mic_muted_desc)
        ) else extra.copy(description = "")
        // The rebuilt value goes to the one-argument updateMicMute overload; getFeatureListItem
        // and the mic entries read mute from mic.value.
        updateMicMute(
            mic.value.copy(
                mute = micMicStateReadWriteHandler.getMicMute(),
                extra = micExtra,
            )
        )
    }

    override fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit) {
        micSidetoneProvider.setUpdateMicSidetoneFeature(updateDashboardFeature)
    }

    // Keeps settingsListItems in step with the settings features and publishes a copy. On the
    // first call, the empty list is filled from supportedFeaturesSetting and items is ignored.
    // Later calls refresh the given ids, or every settings id when items is empty: an existing
    // entry is replaced in place and a missing one appended. Example: with auto standby at index
    // 0, updating [FEATURE_AUTO_STANDBY] replaces index 0.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        if (settingsListItems.isEmpty()) {
            // If no settings id yields an item, the list stays empty and the next call takes this
            // branch again.
            for (it in supportedFeaturesSetting) {
                val item = getSettingFeatureItem(it)
                if (item != null) settingsListItems.add(item)
            }
        } else {
            // An empty items list means refresh every settings feature.
            val tempItems = if (items.isEmpty()) supportedFeaturesSetting else items
            for (it in tempItems) {
                val index = settingsListItems.indexOfFirst { item ->
                    item.id == it
                }
                if (index == -1) {
                    val item = getSettingFeatureItem(it)
                    if (item != null) settingsListItems.add(item)
                } else {
                    // continue keeps the existing entry when no item is available for the id.
                    val item = getSettingFeatureItem(it) ?: continue
                    settingsListItems[index] = item
                }
            }
        }
        // toList snapshots the list, so later in-place edits of settingsListItems do not alter the
        // published state; update applies the copy atomically to the state flow.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }
    // endregion

}

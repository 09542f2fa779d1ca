/*
 * Manages one BLE headset by wiring per-feature providers (equalizer, DND, chroma, battery and
 * charging, auto sleep and standby, firmware and serial number) and exposing them through Kotlin
 * interface delegation plus explicit forwarding overrides. Incoming packets pass from DataCallback
 * into the notifications flow. A collector started in init matches their command bytes and calls
 * the matching provider's parse and update methods. connect must run before pairDevice and
 * readDeviceSettings; the latter reads every feature, publishes dashboard and settings items, then
 * checks for firmware updates. UI actions arrive through the sendAction overloads, which route
 * each one to the provider that owns it.
 */
package com.daltanor.device.manager.impl.kraken.kitty

import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader
import com.daltanor.bluetooth.data.datasource.common.reader.V2BastetMacAddressReaderImpl
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autosleep.AutoSleepProvider
import com.daltanor.device.manager.autosleep.AutoSleepProviderImpl
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler
import com.daltanor.device.manager.autosleep.P4AutoSleepReadWriteHandlerImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepReaderImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepWriterImpl
import com.daltanor.device.manager.autostandby.V2P4AutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.V4SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusReadWriteHandlerImpl
import com.daltanor.device.manager.batterycharging.P4BatteryChargingStatusReaderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.chroma.V4ChromaEffectReaderImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P4DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.P4DNDProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.V4SingleFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.barracuda.t3c.BarracudaXV2ChromaProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.serial.P4SerialNumberMapper
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Kraken V3 Pro device manager — Kitty family.
 *
 * Dashboard features: Equalizer, DND and Chroma RGB.
 * Settings features: Auto Standby.
 * Battery, charging status and firmware version are read as well.
 */
class KrakenV3ProDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    private val coroutineScopes: CoroutineScopes,
    private val cfuUpdateManager: CFUUpdateManager,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val pairingHelper: PairingHelper,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val localeUtils: LocaleUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,

    private val macAddressReader: MacAddressReader = V2BastetMacAddressReaderImpl(v4ProtocolUtils),
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = P4DNDModeReadWriteHandlerImpl(v4ProtocolUtils),
    private val firmwareVersionReader: FirmwareVersionReader = V4SingleFirmwareVersionReaderImpl(
        bleProvider = razerBleManager,
        v4ProtocolUtils = v4ProtocolUtils
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider = razerBleManager,
        command = V4CommonWriteBytesCommand(
            data = byteArrayOf(
                0x03,
                v4ProtocolUtils.transactionId,
                0x00,
                0x00,
                0x00,
                0x16,
                0x00,
                0x82.toByte()
            )
        ),
        serialNumberMapper = P4SerialNumberMapper()
    ),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(
        chromaEffectReader = V4ChromaEffectReaderImpl(v4ProtocolUtils),
        chromaEffectWriter = com.daltanor.device.manager.impl.kraken.kitty.KrakenV3ProChromaEffectWriterImpl(v4ProtocolUtils),
    ),
    private val batteryStatusReader: BatteryStatusReader = V4SingleBatteryStatusReaderImpl(
        v4ProtocolUtils = v4ProtocolUtils,
    ),

    private val extraConfigProviderFactory: ExtraConfigProviderFactory,

    private val firmwareVersionProvider: FirmwareVersionProvider =
        CustomFirmwareVersionProviderImpl(
            textUtils,
            firmwareVersionReader = firmwareVersionReader
        ),

    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        razerBleManager,
        batteryStatusReader
    ),
    private val autoSleepReadWriteHandler: AutoSleepReadWriteHandler = P4AutoSleepReadWriteHandlerImpl(
        v4ProtocolUtils = v4ProtocolUtils,
        reader = P4AutoSleepReaderImpl(v4ProtocolUtils),
        writer = P4AutoSleepWriterImpl(v4ProtocolUtils)
    ),
    private val autoSleepProvider: AutoSleepProvider = AutoSleepProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = autoSleepReadWriteHandler
    ),
    private val autoStandByProvider: AutoStandbyProvider = V2P4AutoStandbyProviderImpl(
        razerBleManager,
        v4ProtocolUtils,
        autoSleepReadWriteHandler = autoSleepReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        autoStandbyValues = getSupportedAutoStandby(textUtils),
        analyticsHelper = analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P4DNDProviderImpl(
        razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        readWriteHandler = dndModeReadWriteHandler,
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils = crcUtils),
        primaryRazerBleManager = razerBleManager,
        secondaryRazerBleManager = null,
        firmwareManager = firmwareManager,
        knownDevicesDiskCache = knownDevicesDiskCache,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        navigatorRepository = navigatorRepository,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        cfuUpdateManager = cfuUpdateManager,
        appEnvironmentDiskCache = appEnvironmentDiskCache,
    ),
    private val defaultStaticColor: Int,
    private val defaultStaticIntensity: Int,

    private val chromaProvider: ChromaProvider = BarracudaXV2ChromaProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        chromaConfigDiskCache = chromaConfigDiskCache,
        chromaColorListDiskCache = chromaColorListDiskCache,
        chromaEffectReaderWriteHandler = chromaEffectReadWriteHandler,
        chromaModeHelper = chromaModeHelper,
        colorUtils = colorUtils,
        chromaAnalyticsHandler = ChromaAnalyticsHandler(analyticsHelper = analyticsHelper),
        defaultStaticColor = defaultStaticColor,
        defaultStaticIntensity = defaultStaticIntensity
    ),
    private val equalizerProvider: V2EqualizerProvider = V2EqualizerProviderImpl(
        bleProvider = razerBleManager,
        localeUtils = localeUtils,
        textUtils = textUtils,
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        readWriteHandler = V2P4EqualizerReadWriteHandlerImpl(
            v4ProtocolUtils,
            reader = V2P4EqualizerReaderImpl(
                v4ProtocolUtils,
                commandBytes = byteArrayOf(
                    0x03,
                    v4ProtocolUtils.transactionId,
                    0x00,
                    0x00,
                    0x00,
                    0x02,
                    0x18,
                    0x80.toByte(),
                    0x00,
                    0x01
                ),
                commandCustomBytes = byteArrayOf(
                    0x03,
                    v4ProtocolUtils.transactionId,
                    0x00,
                    0x00,
                    0x00,
                    0x02,
                    0x18,
                    0x81.toByte(),
                    0x00,
                    0x01
                ),
            ),
            writer = V2P4EqualizerWriterImpl(
                v4ProtocolUtils,
                commandBytes = byteArrayOf(
                    0x03,
                    v4ProtocolUtils.transactionId,
                    0x00,
                    0x00,
                    0x00,
                    0x04,
                    0x18,
                    0x00,
                    0x00,
                    0x01,
                    0x00
                ),
                commandCustomBytes = byteArrayOf(
                    0x03,
                    v4ProtocolUtils.transactionId,
                    0x00,
                    0x00,
                    0x00,
                    0x0C,
                    0x18,
                    0x01,
                    0x00,
                    0x01
                ),
            )
        ),
        eqListDiskCache = cloudV2EqualizerListDiskCache,
        eqLabelDiskCache = cloudV2EqualizerLabelDiskCache,
        eqSettings = getEqualizerSettings(textUtils),
        analyticsHelper = analyticsHelper,
        coroutineScopes = coroutineScopes,
        appEnvironmentName = "${appEnvironmentDiskCache.getCache()}"
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        razerBleManager,
        BatteryChargingStatusReadWriteHandlerImpl(
            P4BatteryChargingStatusReaderImpl(v4ProtocolUtils),
        )
    ),
) : RazerDeviceManager(
    navigatorRepository,
    razerBleManager,
    null,
    coroutineScopes,
), DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory
        .provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    DNDModeProvider by dndModeProvider,
    CFUAndDfuProvider by cfuAndDfuProvider,
    AutoSleepProvider by autoSleepProvider,
    V2EqualizerProvider by equalizerProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    ChromaProvider by chromaProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {

    // Buffer between the BLE callback and the collector started in init. The callback is
    // registered before the collector launches, so replay = 5 keeps the last five packets that
    // arrive in that gap. Together with extraBufferCapacity = 5, up to ten packets can queue for a
    // slow collector before tryEmit in DataCallback starts returning false.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(
        replay = 5,
        extraBufferCapacity = 5
    )

    // Runs once during construction, so the callback and the collector already exist when connect
    // is first called. The collector runs in coroutineScopes.default and handles packets one at a
    // time, in the order they were emitted.
    init {
        Timber.d("registerDataReceivedCallback")
        // The callback only filters by length and forwards packets; all parsing happens in the
        // collector below rather than on the BLE callback.
        razerBleManager.setDataReceivedCallback(DataCallback())

        // Each notification is dispatched by its command bytes; one packet may match several checks
        notifications
            .distinctUntilChangedBy { it.second }
            .onEach { (device, data) ->
                if (razerBleManager.macAddress == device.address) {
                    // The address check only affects this log line; packets from any address still
                    // go through every check below.
                    Timber.d("[init] Notification -> device address: ${device.address}")
                }

                // Battery packets are recognised by byte 0 alone, before the size guard. This
                // relies on DataCallback having already dropped packets under 3 bytes, so index 2
                // always exists here.
                if (data.value[0] == 0x22.toByte()) {
                    Timber.d("[init] Notification -> battery: ${data.value.toHexString()}")
                    // Kotlin bytes are signed, so only 0x00..0x64 pass this range check. For
                    // example, 0x64 (100) is parsed, while 0x65 (101) and 0xC8 (read as -56) are
                    // ignored and leave the battery state unchanged.
                    if (data.value[2] in 0..100) {
                        parseBattery(data.value)
                        updateBatteryState()
                    }
                }

                // Every check below reads indexes 6 and 7. A 5-byte battery packet, for example,
                // stops here right after the battery branch.
                if (data.value.size < 8) return@onEach

                // Bytes 6 and 7 equal to 0x18, 0x80 are logged as an equalizer notification. After
                // the parse updates the provider's state, only the FEATURE_EQ dashboard item is
                // refreshed, not the whole list.
                if (data.value[6] == 0x18.toByte() && data.value[7] == 0x80.toByte()) {
                    Timber.d("[init] Notification -> eq: ${data.value.toHexString()}")
                    parseEqualizer(data.value)
                    updateEqualizerState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
                }

                // 0x18, 0x82 is handled as a chroma effect change. delay(50) suspends this single
                // collector, so every packet queued behind this one also waits 50 ms before it is
                // handled.
                if (data.value[6] == 0x18.toByte() && data.value[7] == 0x82.toByte()) {
                    Timber.d("[init] Notification -> chroma effect: ${data.value.toHexString()}")
                    parseChromaEffect(data.value)
                    delay(50)
                    updateChromaConfig()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
                }

                // 0x18, 0x84 is logged as chroma brightness. Unlike the effect branch, it
                // refreshes the chroma config but not the FEATURE_CHROMA item, because that item's
                // switch depends only on the chroma effect.
                if (data.value[6] == 0x18.toByte() && data.value[7] == 0x84.toByte()) {
                    Timber.d("[init] Notification -> chroma brightness: ${data.value.toHexString()}")
                    parseChromaBrightness(data.value)
                    delay(50)
                    updateChromaConfig()
                }

                // Charging status needs four matching bytes: 0x0A and 0x60 at indexes 0 and 1, and
                // 0x07 and 0x84 at indexes 6 and 7. Because index 6 must be 0x07, such a packet
                // never also enters the chroma brightness branch, which needs 0x18 there.
                if (data.value[0] == 0x0A.toByte()
                    && data.value[1] == 0x60.toByte()
                    && data.value[6] == 0x07.toByte()
                    && data.value[7] == 0x84.toByte()
                ) {
                    Timber.d("[init] Notification -> battery charging status: ${data.value.toHexString()}")
                    parseBatteryChargingStatus(data.value)
                    updateBatteryChargingStatusState()
                }
            }
            .launchIn(coroutineScopes.default)
    }

    // Stores the device before connecting, so pairDevice and the reads can see it later. Only the
    // SingleDevice subtype is accepted: any other subtype makes the cast throw ClassCastException.
    // The BLE device held inside it is handed to the base class's connectDevice together with
    // razerBleManager.
    override suspend fun connect(razerDevice: RazerDevice) {
        this._razerDevice = razerDevice
        connectDevice(razerBleManager, (this._razerDevice!! as RazerDevice.SingleDevice).bleDevice)
    }

    // Only the chroma provider gets a lifecycle hook here; no other provider's setup is started by
    // this method.
    override fun onCreate() {
        chromaProvider.onCreate()
    }

    // region Device APIs

    override suspend fun pairDevice() {
        // Nothing is read or paired until connect has stored a device.
        if (_razerDevice == null) return
        // The reader keeps its result in the classicBTAddress property, which is checked next. An
        // empty address ends pairing without touching the known-devices cache or the system
        // pairing.
        macAddressReader.readClassicBTAddress(razerBleManager)
        if (macAddressReader.classicBTAddress.isEmpty()) return
        val classicBTAddress = macAddressReader.classicBTAddress
        // The classic address is saved against the known device before pairing, so it stays
        // recorded even if the system pairing step that follows throws.
        _razerDevice?.let { device ->
            knownDevicesDiskCache.updateClassicMacAddress(device, classicBTAddress)
        }
        // Whether system pairing is actually needed is decided by the helper; this method asks it
        // every time a non-empty address was read.
        pairingHelper.pairToAndroidSystemIfRequired(classicBTAddress)
    }

    // Each feature is read before its matching setup call, so every setup publishes values already
    // read from the device. For example, readEqualizer and readCustomEqualizer run before
    // setupEqualizer, which then pushes both states and the EQ item. Settings follow the dashboard
    // features, and the firmware update check comes last.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")
        razerBleManager.readAllSettings()

        // Firmware is read first. firmwareVersions, which is passed to checkFirmwareUpdateRequired
        // at the end of this method, comes from the same firmwareVersionProvider.
        readFirmwareVersion()

        updateFeatureListItem()

        // Auto sleep and auto standby are built on one shared autoSleepReadWriteHandler instance
        // from the constructor defaults, so both read into the same handler.
        readAutoSleep()

        readBatteryChargingStatus()
        readBattery()
        setupBattery()

        readDNDMode()
        setupDNDMode()

        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()

        readChromaEffect()
        readChromaBrightness()
        setupChroma()

        // Auto standby is the last feature read, so setupSettingsFeatures, which runs next,
        // publishes the settings list from values that are already in place.
        readAutoStandBy()

        setupSettingsFeatures()

        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())

        Timber.d("[readDeviceSettings] read settings -> Ended")
    }
    // Forwards to equalizerProvider, the same instance the class delegates V2EqualizerProvider to,
    // so this override behaves exactly like the delegation would.
    override fun initEqualizer() {
        equalizerProvider.initEqualizer()
    }

    // endregion

    override suspend fun syncCloudEqualizer(updateRequired: Boolean) {
        // The updateRequired flag is passed through unchanged; this class adds no logic around the
        // equalizer sync.
        equalizerProvider.syncCloudEqualizer(updateRequired)
    }

    // region Firmware

    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes

    // This method, the firmware version feature and firmwareVersions all forward to
    // firmwareVersionProvider, the same instance behind the FirmwareVersionProvider delegation.
    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String,
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(
            productName,
            editionName,
            firmwareVersion
        )
    }

    override val firmwareVersions: List<Version>
        get() = firmwareVersionProvider.firmwareVersions

    // endregion

    // region Hardware Features

    override val readSettingsInDashboard: Boolean
        get() = true

    // Returns the companion's supportedFeatures, which is a fresh list of EQ, DND and chroma on
    // every access.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    // Builds the dashboard items for EQ, DND and chroma; any other id yields null. DND and chroma
    // copy the provider's item and replace its widgets with a single switch. That switch state is
    // read from the read/write handler at call time, so it reflects the last value parsed from a
    // read or a notification.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            // The switch is on only when the handler's dndMode is exactly DNDModeEnum.ENABLED; any
            // other mode shows it as off.
            FeatureIds.FEATURE_DND -> getDNDModeFeature().copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED
                    )
                )
            )

            // The EQ item is returned as the provider builds it, with no widget replacement.
            FeatureIds.FEATURE_EQ -> equalizerFeature

            // The switch is on for any effect that is not equal to a freshly built
            // ChromaEffect.OFF(), so the result depends on ChromaEffect's equals.
            FeatureIds.FEATURE_CHROMA -> chromaFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                    )
                )
            )

            else -> null
        }
    }

    // endregion

    override fun sendAction(action: ChromaRGBUIAction) {
        // Each typed sendAction overload below forwards to the provider that owns the feature.
        // DfuUIAction and ReleaseNotesUIAction both go to cfuAndDfuProvider.
        chromaProvider.sendAction(action)
    }

    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {

    }

    override fun sendAction(action: V2EqualizerAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    // Handles generic dashboard list actions. Only ToggleChanged changes device state, and the
    // item id picks the DND or chroma route. Tap and OptionSelect only run the index check, and
    // OptionSelect also logs. The two firmware actions are rewritten as DfuUIAction and sent back
    // through the overload.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            // region dashboard
            is FeatureAction.Tap -> {
                checkListItemSize(listItems, action.index)
            }

            is FeatureAction.ToggleChanged -> {
                // listItems is indexed only when checkListItemSize returns false; the same reading
                // of that check applies in the OptionSelect branch.
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        // isChecked maps directly to the requested DND state through the DND
                        // overload.
                        FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND((action.isChecked)))

                        FeatureIds.FEATURE_CHROMA -> {
                            // The chroma switch has only two outcomes: checked sends
                            // ChromaEffect.ON() and unchecked sends ChromaEffect.OFF(), both
                            // through the chroma provider.
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                            } else {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            }
                        }

                        else -> {
                            Timber.d("feature: ${item.id}")
                        }
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]
                    Timber.d("feature: ${item.id}")
                }
            }

            // Install and release-notes requests reuse the DfuUIAction overload, which forwards
            // them to cfuAndDfuProvider.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Equalizer reads, parses and state updates all forward to equalizerProvider. parseEqualizer
    // and updateEqualizerState are also called by the init collector for 0x18, 0x80 packets.
    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override val equalizerSettings: V2EqualizerSettings get() = equalizerProvider.equalizerSettings
    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override fun updateCustomEqualizerState() {
        equalizerProvider.updateCustomEqualizerState()
    }

    override suspend fun readCustomEqualizer() {
        equalizerProvider.readCustomEqualizer()
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        equalizerProvider.parseCustomEqualizer(bytes)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    // AutoSleep methods are provided via autoSleepProvider delegate

    private fun setupAutoSleep() {
        // Publishes the auto sleep state read earlier in readDeviceSettings. It is called from
        // setupSettingsFeatures, before auto standby is set up.
        updateAutoSleep()
    }

    // Maps a settings id to its item. FEATURE_AUTO_STANDBY is the only id with an item; any other
    // id gives null, which updateSettingFeatureItem then skips.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    private fun setupAutoStandBy() {
        // The callback is registered first, so any later auto standby change reported by the
        // provider refreshes only the FEATURE_AUTO_STANDBY entry of the settings list.
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        // The state and the list item are then published once for the value already read, without
        // waiting for a change from the provider.
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // Auto Standby methods are provided via autoStandByProvider delegate

    // region Battery

    private fun setupBattery() {
        // Charging status is published before the battery level. Both come from reads done earlier
        // in readDeviceSettings, or from later notifications handled in init.
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // endregion

    // region Chroma
    private suspend fun setupChroma() {
        // Publishes the chroma config before the list item. The callback is registered afterwards,
        // so later provider changes also refresh the FEATURE_CHROMA item.
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }
    // endregion

    // DND methods are provided via dndModeProvider delegate

    // region DND and Equalizer

    private fun setupDNDMode() {
        // Publishes the DND item once for the value read by readDNDMode. The callback registered
        // next keeps the item in step with later changes.
        updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))

        setUpdateDNDModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        }
    }

    private fun setupEqualizer() {
        // Pushes the preset equalizer state, then the custom equalizer state, then the EQ item,
        // and finally registers the callback that refreshes the item on later changes.
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    // endregion

    // region Settings

    private fun setupSettingsFeatures() {
        // Auto sleep is set up before auto standby; the auto standby provider was built on the
        // same autoSleepReadWriteHandler.
        setupAutoSleep()
        setupAutoStandBy()
    }

    // Keeps the settings list in step with the providers and then publishes it. An empty list is
    // filled with every supported settings item, and items is ignored. Otherwise, each requested
    // id (or every supported id when items is empty) replaces the entry that has the same id, or
    // is appended if no entry has it. Example: the first call from setupAutoStandBy fills the list
    // with [autoStandbyFeature]; the next call finds that entry at index 0 and replaces it.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        val settingItems = settingsListItems
        if (settingItems.isEmpty()) {
            supportedFeaturesSetting.forEach { id ->
                getSettingFeatureItem(id)?.let { settingItems.add(it) }
            }
        } else {
            val featuresToUpdate = items.ifEmpty { supportedFeaturesSetting }
            featuresToUpdate.forEach { id ->
                val index = settingItems.indexOfFirst { it.id == id }
                // indexOfFirst returns -1 when no entry has this id, which is the append case.
                if (index == -1) {
                    // New item - add it
                    getSettingFeatureItem(id)?.let { settingItems.add(it) }
                } else {
                    // Existing item - update it
                    getSettingFeatureItem(id)?.let { settingItems[index] = it }
                }
            }
        }
        // toList publishes a snapshot copy, so later in-place edits of settingItems do not change
        // a state that was already emitted.
        _settingsListItemState.update { it.copy(settingItems.toList()) }
    }

    // endregion

    // region Firmware Update

    override val firmwareStatus: FirmwareStatus
        get() = cfuAndDfuProvider.firmwareStatus
    // The firmware update properties and calls in this region all forward to cfuAndDfuProvider,
    // the same instance behind the CFUAndDfuProvider delegation.
    override val cfuUpdateURL: String
        get() = cfuAndDfuProvider.cfuUpdateURL

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    // Called at the end of readDeviceSettings with the versions held by firmwareVersionProvider.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = cfuAndDfuProvider.firmwareUpdateSettings
    override val firmwareUpdateState get() = cfuAndDfuProvider.firmwareUpdateState
    override val releaseNotesState get() = cfuAndDfuProvider.releaseNotesState

    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    // endregion

    inner class DataCallback : DataReceivedCallback {
        /**
         * Packets shorter than 3 bytes are dropped, which keeps the battery check's index 2 in
         * range. The checks at indexes 6 and 7 are skipped for packets shorter than 8 bytes.
         */
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            // Only logs the packet and hands the device and packet to notifications; all matching
            // and state updates happen in the init collector.
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
            } else {
                Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
                // tryEmit never suspends, so this callback never waits for the collector. When the
                // replay and extra buffers are both full, it returns false and the packet is not
                // queued.
                notifications.tryEmit(device to data)
            }
        }
    }

    // Feature lists and builders used by the class. getSupportedAutoStandby and
    // getEqualizerSettings are called from constructor default arguments and take textUtils as a
    // parameter.
    companion object {
        /**
         * Declared as a getter, so each access builds a new list, in the order EQ, DND, chroma.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_CHROMA,
            )
        /**
         * Holds only FEATURE_AUTO_STANDBY. updateSettingFeatureItem walks this list when it fills
         * the settings list or refreshes it in full.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
            )

        /**
         * Builds the equalizer settings passed to equalizerProvider: three fixed presets and one
         * editable custom slot, with ten band values each. Reordering, list configuration and
         * multiple custom slots are all turned off.
         */
        fun getEqualizerSettings(textUtils: TextUtils): V2EqualizerSettings {

            // Each Triple holds groupId, groupValue and the localized title, which the presets
            // read through first, second and third. All four presets use categories[0], so none of
            // them is placed in the second category.
            val categories: List<Triple<Int, Int, String>> = listOf(
                Triple(0, 1, textUtils.getString(R.string.standard)),
                Triple(1, 2, textUtils.getString(R.string.esports))
            )

            // Preset ids and pids come from the EqualizerSealedClass mode entries. The title is
            // localized, while analyticsName stays a fixed English label. The game band values
            // span 2..9.
            val gameEqualizer = Equalizer(
                id = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.GAME.id,
                pid = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.GAME.pid,
                iconResId = R.drawable.ic_eq_game,
                title = textUtils.getString(R.string.eq_game_default),
                isCustom = false,
                groupId = categories[0].first,
                groupValue = categories[0].second,
                groupTitle = categories[0].third,
                band = EqualizerBand(
                    values = listOf(
                        2,
                        3,
                        8,
                        9,
                        9,
                        9,
                        9,
                        9,
                        9,
                        8
                    )
                ),
                analyticsName = "Game"
            )

            // The movie preset's ten band values span 4..11, the widest range among the presets.
            val movieEqualizer = Equalizer(
                id = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MOVIE.id,
                pid = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MOVIE.pid,
                iconResId = R.drawable.ic_eq_movie,
                title = textUtils.getString(R.string.eq_movie),
                isCustom = false,
                groupId = categories[0].first,
                groupValue = categories[0].second,
                groupTitle = categories[0].third,
                band = EqualizerBand(
                    values = listOf(
                        11,
                        11,
                        6,
                        4,
                        4,
                        7,
                        10,
                        11,
                        10,
                        8
                    )
                ),
                analyticsName = "Movie"
            )

            // The music preset's ten band values span 6..10.
            val musicEqualizer = Equalizer(
                id = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MUSIC.id,
                pid = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MUSIC.pid,
                iconResId = R.drawable.ic_eq_music,
                title = textUtils.getString(R.string.eq_music),
                isCustom = false,
                groupId = categories[0].first,
                groupValue = categories[0].second,
                groupTitle = categories[0].third,
                band = EqualizerBand(
                    values = listOf(
                        10,
                        9,
                        8,
                        7,
                        7,
                        7,
                        8,
                        8,
                        7,
                        6
                    )
                ),
                analyticsName = "Music"
            )

            // The only entry with isCustom, editable and a shortTitle set. Its ten bands start
            // flat at 6.
            val customEqualizer = Equalizer(
                id = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.CUSTOM.id,
                pid = EqualizerSealedClass.BarracudaXV2Equalizer.Mode.CUSTOM.pid,
                iconResId = R.drawable.ic_eq_custom,
                title = textUtils.getString(R.string.custom),
                shortTitle = textUtils.getString(R.string.custom),
                isCustom = true,
                editable = true,
                groupId = categories[0].first,
                groupValue = categories[0].second,
                groupTitle = categories[0].third,
                band = EqualizerBand(
                    values = listOf(
                        6,
                        6,
                        6,
                        6,
                        6,
                        6,
                        6,
                        6,
                        6,
                        6
                    )
                ),
                analyticsName = "Custom"
            )

            // The order here is the list order handed to the provider; allowReorderList is false
            // below.
            val equalizers = arrayListOf(
                gameEqualizer,
                movieEqualizer,
                musicEqualizer,
                customEqualizer,
            )

            // customBandMaxLevel is 12, and every preset band value above is at most 11.
            return V2EqualizerSettings(
                list = equalizers,
                group = categories,
                customBandMaxLevel = 12,
                allowReorderList = false,
                allowConfigureList = false,
                hasMultipleCustomEqs = false
            )
        }

        /**
         * Options for the auto standby provider, built in the constructor defaults. Each entry
         * pairs a mode id from AutoStandBySecondBased with a localized label, a false flag and a
         * fixed English analytics label, from Never up to one hour.
         */
        fun getSupportedAutoStandby(textUtils: TextUtils): ArrayList<AutoStandBy> {
            return arrayListOf<AutoStandBy>(
                AutoStandBy(AutoStandBySealedClass.AutoStandBySecondBased.Mode.NEVER.id, textUtils.getString(R.string.never), false, "Never"),
                AutoStandBy(AutoStandBySealedClass.AutoStandBySecondBased.Mode.FIFTEEN_MINS.id, textUtils.getString(R.string.after_15_minutes), false, "After 15 minutes"),
                AutoStandBy(AutoStandBySealedClass.AutoStandBySecondBased.Mode.THIRTY_MINS.id, textUtils.getString(R.string.after_30_minutes), false, "After 30 minutes"),
                AutoStandBy(AutoStandBySealedClass.AutoStandBySecondBased.Mode.FOURTY_FIVE_MINS.id, textUtils.getString(R.string.after_45_minutes), false, "After 45 minutes"),
                AutoStandBy(AutoStandBySealedClass.AutoStandBySecondBased.Mode.ONE_HOUR.id, textUtils.getString(R.string.after_1_hour), false, "After 1 hour"),
            )
        }
    }
}

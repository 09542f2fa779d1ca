/*
 * Manages one connected headset over BLE by building per-feature providers (battery, charging,
 * auto sleep and standby, DND, equalizer, mic mute, sidetone and noise cancelling, firmware and
 * CFU/DFU) and forwarding the many provider interfaces to them. Incoming packets enter through
 * DataCallback and are queued in a shared flow. A collector started in init removes back-to-back
 * duplicates, matches each packet by its header bytes, and runs the owning provider's parse, then
 * its state update, then a rebuild of the dashboard item. After connect, readDeviceSettings reads
 * every feature in turn, then builds the dashboard and settings lists, then checks firmware. UI
 * events come in through the sendAction overloads and are routed by feature to the provider that
 * owns it; several read-write handlers are shared between this class and those providers.
 */
package com.daltanor.device.manager.impl.blackshark.v3

import timber.log.Timber
import io.github.g00fy2.versioncompare.Version
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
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
import com.daltanor.device.manager.battery.V2P4SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusReadWriteHandlerImpl
import com.daltanor.device.manager.batterycharging.V2P4BatteryChargingStatusReaderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P4DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.P4DNDModeReaderImpl
import com.daltanor.device.manager.donotdisturb.P4DNDModeWriterImpl
import com.daltanor.device.manager.donotdisturb.P4DNDProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.V2P4SingleFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.blackshark.v3.mic.BlackSharkV3MicSidetoneProviderImpl
import com.daltanor.device.manager.impl.blackshark.v3.mic.BlackSharkV3MicSidetoneVolumeWriterMapper
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.macaddress.V2MacAddressMapper
import com.daltanor.device.manager.macaddress.V2MacAddressReader
import com.daltanor.device.manager.macaddress.V2P4BTMacAddressReaderImpl
import com.daltanor.device.manager.mic.nc.MicNcEnum
import com.daltanor.device.manager.mic.nc.MicNcProvider
import com.daltanor.device.manager.mic.nc.MicNcProviderImpl
import com.daltanor.device.manager.mic.nc.MicNcReadWriteHandler
import com.daltanor.device.manager.mic.nc.P4MicNcReadWriteHandlerImpl
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler
import com.daltanor.device.manager.mic.sidetone.MicSidetoneStateMapper
import com.daltanor.device.manager.mic.sidetone.MicSidetoneVolumeMapper
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneReadWriteHandlerImpl
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneReaderImpl
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneWriterImpl
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.manager.mic.state.MicMuteProviderImpl
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler
import com.daltanor.device.manager.mic.state.P4MicMuteReaderImpl
import com.daltanor.device.manager.mic.state.P4MicStateReadWriteHandlerImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.V2P4RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.Mic
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicSidetoneState
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Default arguments are evaluated in parameter order, so later defaults reuse earlier ones. The
 * same autoSleepReadWriteHandler feeds both autoSleepProvider and autoStandByProvider. The DND,
 * mic state, sidetone and NC handlers are handed to their providers and are also read directly by
 * this class. Passing a custom handler without the matching provider splits that shared state.
 * Each command byte array reads v4ProtocolUtils.transactionId once, when its default is evaluated.
 * The ExtraConfigProvider delegate is requested from the factory once, at construction; every
 * other interface is forwarded by hand below.
 */
class BlackSharkV3T3DeviceManager(
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cfuUpdateManager: CFUUpdateManager,
    private val crcUtils: CRCUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val macAddressReader: V2MacAddressReader = V2P4BTMacAddressReaderImpl(
        v4ProtocolUtils = v4ProtocolUtils,
        mapper = V2MacAddressMapper(),
    ),
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = P4DNDModeReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4DNDModeReaderImpl(
            v4ProtocolUtils,
            V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x18, 0x85.toByte()))),
        ),
        P4DNDModeWriterImpl(v4ProtocolUtils, byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x05, 0x00)),
    ),
    private val micSidetoneReadWriteHandler: MicSidetoneReadWriteHandler = P4MicSidetoneReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4MicSidetoneReaderImpl(
            v4ProtocolUtils,
            byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x84.toByte(), 0x00, 0x03),
            byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x83.toByte(), 0x00, 0x03),
            MicSidetoneStateMapper(11, 10),
            MicSidetoneVolumeMapper(11, 10),
        ),
        P4MicSidetoneWriterImpl(
            v4ProtocolUtils,
            byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x04, 0x00, 0x03),
            byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x03, 0x00, 0x03),
            BlackSharkV3MicSidetoneVolumeWriterMapper(),
        ),
    ),
    private val micStateReadWriteHandler: MicMuteReadWriteHandler = P4MicStateReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4MicMuteReaderImpl(
            v4ProtocolUtils,
            V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x84.toByte(), 0x00, 0x02))),
        ),
    ),
    private val micNcReadWriteHandler: MicNcReadWriteHandler = P4MicNcReadWriteHandlerImpl(
        v4ProtocolUtils
    ),
    private val firmwareVersionReader: FirmwareVersionReader = V2P4SingleFirmwareVersionReaderImpl(razerBleManager, v4ProtocolUtils),
    private val batteryStatusReader: BatteryStatusReader = V2P4SingleBatteryStatusReaderImpl(
        v4ProtocolUtils
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val serialNumberReader: RazerDeviceSerialNumberReader = V2P4RazerDeviceSerialNumberReaderImpl(razerBleManager, v4ProtocolUtils),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(textUtils, firmwareVersionReader),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(razerBleManager, batteryStatusReader),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = BatteryChargingStatusReadWriteHandlerImpl(
            reader = V2P4BatteryChargingStatusReaderImpl(v4ProtocolUtils)
        )
    ),
    private val autoSleepReadWriteHandler: AutoSleepReadWriteHandler = P4AutoSleepReadWriteHandlerImpl(
        v4ProtocolUtils = v4ProtocolUtils,
        reader = P4AutoSleepReaderImpl(
            v4ProtocolUtils = v4ProtocolUtils
        ),
        writer = P4AutoSleepWriterImpl(v4ProtocolUtils = v4ProtocolUtils)
    ),
    private val autoSleepProvider: AutoSleepProvider = AutoSleepProviderImpl(razerBleManager, autoSleepReadWriteHandler),
    private val autoStandByProvider: AutoStandbyProvider = V2P4AutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        v4ProtocolUtils = v4ProtocolUtils,
        autoSleepReadWriteHandler = autoSleepReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        autoStandbyValues = getSupportedAutoStandby(textUtils),
        analyticsHelper = analyticsHelper,
    ),
    private val dndModeProvider: DNDModeProvider = P4DNDProviderImpl(razerBleManager, coroutineScopes, textUtils, dndModeReadWriteHandler),
    private val equalizerProvider: V2EqualizerProvider = V2EqualizerProviderImpl(
        razerBleManager,
        localeUtils,
        textUtils,
        dataRepository,
        cloudDevice,
        V2P4EqualizerReadWriteHandlerImpl(
            v4ProtocolUtils,
            V2P4EqualizerReaderImpl(v4ProtocolUtils, byteArrayOf(), byteArrayOf()),
            V2P4EqualizerWriterImpl(v4ProtocolUtils, byteArrayOf(), byteArrayOf()),
        ),
        cloudV2EqualizerListDiskCache,
        cloudV2EqualizerLabelDiskCache,
        getEqualizerSettings(textUtils),
        analyticsHelper,
        coroutineScopes,
        appEnvironmentDiskCache.getCache().toString(),
    ),
    private val micSidetoneProvider: MicSidetoneProvider = BlackSharkV3MicSidetoneProviderImpl(
        bleProvider = razerBleManager,
        readWriterHandler = micSidetoneReadWriteHandler,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes
    ),
    private val micStateProvider: MicMuteProvider = MicMuteProviderImpl(razerBleManager, micStateReadWriteHandler),
    private val micNcProvider: MicNcProvider = MicNcProviderImpl(razerBleManager, micNcReadWriteHandler, textUtils, coroutineScopes, analyticsHelper),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils),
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
) : RazerDeviceManager(
    navigatorRepository,
    razerBleManager,
    null,
    coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider,
    RazerDeviceSerialNumberReader,
    BatteryProvider,
    BatteryChargingStatusProvider,
    AutoSleepProvider,
    AutoStandbyProvider,
    DNDModeProvider,
    V2EqualizerProvider,
    MicSidetoneProvider,
    MicMuteProvider,
    MicNcProvider,
    CFUAndDfuProvider {

    // Holds (device, packet) pairs between the BLE callback and the collector started in init.
    // Replay 5 plus an extra buffer of 5 lets up to ten values wait, and a collector that
    // subscribes late still receives the last five. This property must stay above the init block,
    // because Kotlin runs initializers in textual order and the callback registered there emits
    // into it.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(5, 5)

    init {
        Timber.d("registerDataReceivedCallback")
        // The callback is registered before the collector below is launched; packets that arrive
        // in that gap sit in the replay buffer until the collector subscribes.
        razerBleManager.setDataReceivedCallback(DataCallback())

        // listen to the queued incoming notifications
        notifications
            .distinctUntilChangedBy { it.second }
            .onEach {
                // Upstream, distinctUntilChangedBy drops a packet whose Data equals the one just
                // before it, so an identical repeat is not parsed twice, while any different
                // packet in between lets it through again. The address comparison here only
                // decides whether to log; packets from every device go on to the checks below.
                if (razerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address}")
                }

                // Each check below is a separate if, not an else-if, so one packet is tested
                // against every pattern. The patterns differ in byte 6, in byte 7 or in the bytes
                // 8 and 9 pair, so at most one of them matches.
                val bytes = it.second.value

                // The battery and charging checks use the overload with an explicit cmdClass of
                // 0x07, unlike the equalizer and mic checks further down.
                if (bytes.isNotify(cmdClass = 0x07, cmdId = 0x80)) {
                    Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                    // The size test runs first because isNotify only guarantees eight bytes, and
                    // the short-circuiting && keeps bytes[9] from being read on a shorter array.
                    // bytes[9] is a signed Byte, so 0x64 (100) passes, 0x65 (101) is skipped, and
                    // 0x80 to 0xFF read as negative and are skipped too.
                    if (bytes.size > 9 && bytes[9] in 0..100) {
                        parseBattery(bytes)
                        updateBatteryState()
                    }
                }

                // Same cmdClass as the battery check but a different cmdId; unlike the battery
                // branch, the whole matching packet goes to the charging parser with no extra
                // length test.
                if (bytes.isNotify(cmdClass = 0x07, cmdId = 0x84)) {
                    Timber.d("[init] Notification -> battery charging status: ${bytes.toHexString()}")
                    parseBatteryChargingStatus(bytes)
                    updateBatteryChargingStatusState()
                }

                // Uses the overload that fixes byte 6 to 0x18. After parsing, the FEATURE_EQ item
                // is rebuilt so the dashboard tile follows the notified equalizer.
                if (bytes.isNotify(cmdId = 0x8C)) {
                    Timber.d("[init] Notification -> eq: ${bytes.toHexString()}")
                    parseEqualizer(bytes)
                    updateEqualizerState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
                }

                // Bytes 8 and 9 must be 0x00 then 0x03. That is the same trailing pair used by the
                // sidetone read and write commands built in the constructor, so a cmdId 0x83
                // packet with any other pair is ignored. Only the volume is parsed here; this
                // branch leaves the sidetone on/off state untouched.
                if (bytes.isNotify(cmdId = 0x83) && bytes.size > 9 && bytes[8] == 0x00.toByte() && bytes[9] == 0x03.toByte()) {
                    Timber.d("[init] Notification -> mic sidetone level: ${bytes.toHexString()}")
                    parseMicSidetoneVolume(bytes)
                    updateMicSidetoneVolumeState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
                }

                // cmdId 0x84 also appears in a sidetone read command that ends in 0x00, 0x03.
                // Requiring 0x00, 0x02 (the pair in the mic mute read command) keeps the two
                // apart. Both the sidetone and NC items are rebuilt, because getFeatureListItem
                // disables them and adds a muted description while the mic is muted.
                if (bytes.isNotify(cmdId = 0x84) && bytes.size > 9 && bytes[8] == 0x00.toByte() && bytes[9] == 0x02.toByte()) {
                    Timber.d("[init] Notification -> mic state: ${bytes.toHexString()}")
                    parseMicMute(bytes)
                    updateMicStateFeature()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE, FeatureIds.FEATURE_MIC_NC))
                }
            }
            .launchIn(coroutineScopes.default)
    }

    // Zero-argument refresh through micStateProvider; the updateMicMute(Mic) overload further down
    // is a different call that hands over a ready-made value.
    override fun updateMicMute() {
        micStateProvider.updateMicMute()
    }

    // Matches a notification header: at least eight bytes, fixed values in bytes 0 and 1, then
    // byte 6 equal to cmdClass and byte 7 equal to cmdId. The Int arguments are narrowed with
    // toByte, so 0x80 becomes -128 and compares equal to a raw 0x80 byte in the array. An array
    // shorter than eight bytes returns false before any index is read.
    private fun ByteArray.isNotify(cmdClass: Int, cmdId: Int): Boolean {
        return size >= 8 && this[0] == 0x0A.toByte() &&
            this[1] == 0x61.toByte() &&
            this[6] == cmdClass.toByte() &&
            this[7] == cmdId.toByte()
    }

    // Each sendAction overload hands its action to the provider that owns that feature; Kotlin
    // picks the overload from the static type of the argument.
    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    // A MicAction.SetNcState argument resolves to this overload rather than the general MicAction
    // one, because the more specific parameter type wins. NC toggles therefore reach
    // micNcProvider, and every other MicAction goes to micSidetoneProvider.
    override fun sendAction(action: MicAction.SetNcState) {
        micNcProvider.sendAction(action)
    }

    override fun sendAction(action: MicAction) {
        micSidetoneProvider.sendAction(action)
    }

    override fun sendAction(action: V2EqualizerAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.Tap -> {
            }

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Maps a settings id to its current item. Only FEATURE_AUTO_STANDBY has one; any other id
    // yields null and is left out of the settings list by updateSettingFeatureItem.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    // Same header test as the overload above, with byte 6 fixed to 0x18; the equalizer, sidetone
    // and mic notifications in init use this form.
    private fun ByteArray.isNotify(cmdId: Int): Boolean {
        return size >= 8 && this[0] == 0x0A.toByte() &&
            this[1] == 0x61.toByte() &&
            this[6] == 0x18.toByte() &&
            this[7] == cmdId.toByte()
    }

    private fun setupAutoSleep() {
        updateAutoSleep()
    }

    // The callback is registered first, so the provider can trigger a rebuild of the auto standby
    // settings item. The state is then updated, and the item is built once right away.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // Called from setupDashboardFeatures, which runs after readBatteryChargingStatus and
    // readBattery in readDeviceSettings.
    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // Builds the DND dashboard item now, then registers a callback that rebuilds that same item
    // whenever dndModeProvider invokes it.
    private fun setupDNDMode() {
        val featureList = listOf(FeatureIds.FEATURE_DND)
        updateFeatureListItem(featureList)
        setUpdateDNDModeFeature {
            updateFeatureListItem(featureList)
        }
    }

    // Runs only after every read in readDeviceSettings has completed, so each setup step works
    // from values already fetched.
    private fun setupDashboardFeatures() {
        Timber.d("[setupDashboardFeatures] -> Started")
        setupBattery()
        setupDNDMode()
        setupEqualizer()
        setupMicState()
        setupMicNc()
        Timber.d("[setupDashboardFeatures] -> End")
    }

    // Updates both the preset and custom equalizer state before building the FEATURE_EQ item,
    // which getFeatureListItem takes from equalizerFeature.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        val featureList = listOf(FeatureIds.FEATURE_EQ)
        updateFeatureListItem(featureList)
        setUpdateEqualizerFeature {
            updateFeatureListItem(featureList)
        }
    }

    // Same pattern as setupDNDMode for FEATURE_MIC_NC: build the item now, rebuild it on the
    // provider's callback.
    private fun setupMicNc() {
        val featureList = listOf(FeatureIds.FEATURE_MIC_NC)
        updateFeatureListItem(featureList)
        setUpdateMicNcFeature {
            updateFeatureListItem(featureList)
        }
    }

    private fun setupMicSidetone() {
        updateMicSidetoneState()
        updateMicSidetoneVolumeState()
        val featureList = listOf(FeatureIds.FEATURE_MIC_SIDETONE)
        updateFeatureListItem(featureList)
        setUpdateMicSidetoneFeature {
            updateFeatureListItem(featureList)
        }
    }

    private fun setupMicState() {
        updateMicStateFeature()
    }

    // Settings counterpart of setupDashboardFeatures; readDeviceSettings calls it right after the
    // dashboard setup.
    private fun setupSettingsFeatures() {
        setupAutoSleep()
        setupAutoStandBy()
    }

    // Refreshes mute through the provider, then rebuilds the Mic value from the handler's
    // getMicMute. When muted, extra gets the localized muted description; when unmuted, the
    // description is cleared. The mute field is copied from the same handler. mic.value is the
    // base, so every other field is kept.
    private fun updateMicStateFeature() {
        updateMicMute()
        val extra = mic.value.extra
        val newExtra = if (micStateReadWriteHandler.getMicMute()) {
            extra.copy(description = textUtils.getString(R.string.mic_muted_desc))
        } else {
            extra.copy(description = "")
        }
        updateMicMute(
            mic.value.copy(
                mute = micStateReadWriteHandler.getMicMute(),
                extra = newExtra,
            )
        )
    }

    // Keeps the inherited settingsListItems in step with the supported settings and publishes a
    // snapshot after every call. On the first call the list is empty, so every supported setting
    // is built and the items argument is ignored. Later calls rebuild only the ids passed, or
    // every supported id when none are passed. Example: with [auto standby] already present,
    // passing listOf(FEATURE_AUTO_STANDBY) finds index 0 and replaces that entry with a fresh
    // autoStandbyFeature.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        if (settingsListItems.isEmpty()) {
            // Setup all supported features
            getSupportedFeaturesSetting().forEach {
                getSettingFeatureItem(it)?.let { item ->
                    settingsListItems.add(item)
                }
            }
        } else {
            // Dynamic update single item or all items if no items are provided
            val finalItems = items.ifEmpty {
                getSupportedFeaturesSetting()
            }
            finalItems.forEach { item ->
                val index = settingsListItems.indexOfFirst { it.id == item }
                // An id that getSettingFeatureItem maps to null is skipped in both branches, so
                // the list never holds a null entry.
                if (index == -1) {
                    // Item not found, add it
                    getSettingFeatureItem(item)?.let {
                        settingsListItems.add(it)
                    }
                } else {
                    // Already initialized, replace it
                    getSettingFeatureItem(item)?.let {
                        settingsListItems[index] = it
                    }
                }
            }
        }
        // Only featureItems changes in the inherited state; the list is converted with
        // toImmutableList before it is published.
        _settingsListItemState.update { state ->
            state.copy(
                featureItems = settingsListItems.toImmutableList(),
            )
        }
    }

    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    // The device is stored before connecting; pairDevice returns early while _razerDevice is null.
    // The cast requires a RazerDevice.SingleDevice; any other subtype throws ClassCastException,
    // and connectDevice is not reached.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice!! as RazerDevice.SingleDevice).bleDevice)
    }

    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    // The properties that follow forward to the provider that owns each feature. Each getter reads
    // through to the provider on every access, so it reports the provider's value at that moment.
    override val autoSleep get() = autoSleepProvider.autoSleep

    override val autoStandbyFeature: FeatureItem get() {
        return autoStandByProvider.autoStandbyFeature
    }

    override val autoStandbyState get() = autoStandByProvider.autoStandbyState

    override val batteryChargingStatusState get() = batteryChargingStatusProvider.batteryChargingStatusState

    override val batteryFeature: Battery get() {
        return batteryProvider.batteryFeature
    }

    override val batteryState get() = batteryProvider.batteryState

    override val cfuUpdateURL: String get() {
        return cfuAndDfuProvider.cfuUpdateURL
    }

    override fun getDNDModeFeature(): FeatureItem {
        return dndModeProvider.getDNDModeFeature()
    }

    override val equalizerBandState get() = equalizerProvider.equalizerBandState

    override val equalizerFeature: FeatureItem get() {
        return equalizerProvider.equalizerFeature
    }

    override val equalizerSettings: V2EqualizerSettings get() {
        return equalizerProvider.equalizerSettings
    }

    override val equalizerState get() = equalizerProvider.equalizerState

    // Dashboard ids come from the companion list: DND, EQ and MIC_NC.
    override val featureIds: List<FeatureIds> get() {
        return getSupportedFeatures()
    }

    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_DND -> {
                // The DND item gets a single switch widget whose on state is read straight from
                // the shared dndModeReadWriteHandler. This replaces whatever widgets the
                // provider's item carried.
                getDNDModeFeature().copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED,
                        )
                    )
                )
            }

            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }

            // Mute and sidetone state are refreshed before the item is copied. While muted, the
            // item is disabled and carries the localized muted description; otherwise it is
            // enabled with an empty description.
            FeatureIds.FEATURE_MIC_SIDETONE -> {
                updateMicMute()
                updateMicSidetoneState()
                micSidetoneFeature.copy(
                    description = if (mic.value.mute) {
                        textUtils.getString(R.string.mic_muted_desc)
                    } else {
                        ""
                    },
                    enabled = !mic.value.mute
                )
            }

            // Same mute handling as sidetone, and the switch itself is also disabled while muted.
            // Its on state comes from micNcReadWriteHandler.micNc compared with MicNcEnum.ENABLED.
            FeatureIds.FEATURE_MIC_NC -> {
                updateMicMute()
                micNcFeature.copy(
                    description = if (mic.value.mute) {
                        textUtils.getString(R.string.mic_muted_desc)
                    } else {
                        ""
                    },
                    enabled = !mic.value.mute,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = micNcReadWriteHandler.micNc == MicNcEnum.ENABLED,
                            enabled = !mic.value.mute,
                        ),
                    )
                )
            }

            else -> {
                null
            }
        }
    }

    override val firmwareStatus: FirmwareStatus get() {
        return cfuAndDfuProvider.firmwareStatus
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() {
        return cfuAndDfuProvider.firmwareUpdateSettings
    }

    override val firmwareUpdateState get() = cfuAndDfuProvider.firmwareUpdateState

    override val firmwareVersionBytes: ByteArray get() {
        return firmwareVersionProvider.firmwareVersionBytes
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    // Filled by readFirmwareVersion; readDeviceSettings passes these versions to
    // checkFirmwareUpdateRequired at the end of its pass.
    override val firmwareVersions: List<Version> get() {
        return firmwareVersionProvider.firmwareVersions
    }

    // The StateFlow owned by micStateProvider; updateMicStateFeature and getFeatureListItem read
    // mic.value from it to decide descriptions and enabled flags.
    override val mic: StateFlow<Mic> get() {
        return micStateProvider.mic
    }

    override val micNcFeature: FeatureItem get() {
        return micNcProvider.micNcFeature
    }

    override val micNcState get() = micNcProvider.micNcState

    override val micSidetoneFeature: FeatureItem get() {
        return micSidetoneProvider.micSidetoneFeature
    }

    override val micSidetoneState: StateFlow<MicSidetoneState> get() {
        return micSidetoneProvider.micSidetoneState
    }

    override val readSettingsInDashboard: Boolean get() {
        return false
    }

    override val releaseNotesState get() = cfuAndDfuProvider.releaseNotesState

    override val serialNumber: String get() {
        return serialNumberReader.serialNumber
    }

    override fun initEqualizer() {
        equalizerProvider.initEqualizer()
    }

    // Needs a stored device and returns without any read while _razerDevice is null. The classic
    // Bluetooth address is read over BLE. Only a non-empty result is stored against the device in
    // knownDevicesDiskCache and passed to pairToAndroidSystemIfRequired.
    override suspend fun pairDevice() {
        if (_razerDevice == null) {
            return
        }
        macAddressReader.readClassicBTAddress(bleProvider = razerBleManager)
        if (macAddressReader.getClassicBTAddress().isNotEmpty()) {
            val classicBTAddress = macAddressReader.getClassicBTAddress()
            // let re-reads _razerDevice after the suspending read above, so a null at that point
            // skips the cache write but not the pairing call.
            _razerDevice?.let { device ->
                knownDevicesDiskCache.updateClassicMacAddress(
                    razerDevice = device,
                    address = classicBTAddress,
                )
            }
            pairingHelper.pairToAndroidSystemIfRequired(classicBTAddress)
        }
    }

    override suspend fun parseAutoSleep(bytes: ByteArray) {
        autoSleepProvider.parseAutoSleep(bytes)
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun parseBatteryChargingStatus(bytes: ByteArray) {
        batteryChargingStatusProvider.parseBatteryChargingStatus(bytes)
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        equalizerProvider.parseCustomEqualizer(bytes)
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        dndModeProvider.parseDNDMode(dndModeBytes)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun parseMicMute(bytes: ByteArray) {
        micStateProvider.parseMicMute(bytes)
    }

    override suspend fun parseMicNc(bytes: ByteArray) {
        micNcProvider.parseMicNc(bytes)
    }

    override suspend fun parseMicSidetoneState(bytes: ByteArray) {
        micSidetoneProvider.parseMicSidetoneState(bytes)
    }

    override suspend fun parseMicSidetoneVolume(bytes: ByteArray) {
        micSidetoneProvider.parseMicSidetoneVolume(bytes)
    }

    override suspend fun readAutoSleep() {
        autoSleepProvider.readAutoSleep()
    }

    override suspend fun readAutoStandBy() {
        autoStandByProvider.readAutoStandBy()
    }

    override suspend fun readBattery() {
        batteryProvider.readBattery()
    }

    override suspend fun readBatteryChargingStatus() {
        batteryChargingStatusProvider.readBatteryChargingStatus()
    }

    override suspend fun readCustomEqualizer() {
        equalizerProvider.readCustomEqualizer()
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    // Each read is a suspend call awaited in turn, so all values are in place before the setup
    // steps publish states and items.
    override suspend fun readDeviceSettings() {
        //get all connect start read settings
        Timber.d("[readDeviceSettings] read settings -> Started")

        // Runs first, before any single-feature read below.
        razerBleManager.readAllSettings()

        // Must run before checkFirmwareUpdateRequired, which takes its versions from
        // firmwareVersions.
        readFirmwareVersion()
        // Called with no ids and before any feature read; the setup steps at the end rebuild these
        // items from the values just read.
        updateFeatureListItem()

        //DASHBOARD
        readAutoSleep()
        // Dashboard reads. readMicMute comes before readMicNc, and getFeatureListItem later uses
        // the mute value to enable or disable the NC item.
        readBatteryChargingStatus()
        readBattery()
        readDNDMode()
        readCustomEqualizer()
        readEqualizer()
        readMicMute()
        readMicNc()

        //SETTINGS
        readAutoStandBy()

        //get all connect complete
        setupDashboardFeatures()
        // Runs after the dashboard setup; it builds the settings list through
        // updateSettingFeatureItem.
        setupSettingsFeatures()

        // toTypedArray turns the List<Version> read earlier into the Array that the provider
        // expects.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())

        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override suspend fun readMicMute() {
        micStateProvider.readMicMute()
    }

    override suspend fun readMicNc() {
        micNcProvider.readMicNc()
    }

    override suspend fun readMicSidetoneState() {
        micSidetoneProvider.readMicSidetoneState()
    }

    override suspend fun readMicSidetoneVolume() {
        micSidetoneProvider.readMicSidetoneVolume()
    }

    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }

    // Dashboard events arrive with a position in listItems, and the feature id at that position
    // decides which feature-specific sendAction receives the change.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.OptionSelect -> {
            }

            is FeatureAction.ToggleChanged -> {
                // Continues only when checkListItemSize returns false for action.index, before
                // listItems is indexed.
                if (!checkListItemSize(listItems, action.index)) {
                    when (listItems[action.index].id) {
                        FeatureIds.FEATURE_DND -> {
                            sendAction(DNDUIAction.SetDND(action.isChecked))
                        }
                        FeatureIds.FEATURE_MIC_SIDETONE -> {
                            // Goes through the general MicAction overload to micSidetoneProvider,
                            // while SetNcState on the next branch resolves to its own overload and
                            // reaches micNcProvider.
                            sendAction(MicAction.SidetoneState(action.isChecked))
                        }
                        FeatureIds.FEATURE_MIC_NC -> {
                            sendAction(MicAction.SetNcState(action.isChecked))
                        }
                        else -> {
                            Timber.d("feature: ${listItems[action.index].id}")
                        }
                    }
                }
            }

            is FeatureAction.Slide -> {
                // Same index guard as the toggle branch, here on featureIndex; only the sidetone
                // item reacts to a slider.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    when (listItems[action.featureIndex].id) {
                        FeatureIds.FEATURE_MIC_SIDETONE -> {
                            // The slider level is converted for MicAction.SidetoneVolume; for
                            // example, level 5 becomes 5.0f.
                            sendAction(MicAction.SidetoneVolume(action.level.toFloat()))
                        }

                        else -> {
                            Timber.d("Else block => ${listItems[action.featureIndex]}")
                        }
                    }
                }
            }

            // Firmware actions are re-sent as DfuUIAction, and that overload passes them to
            // cfuAndDfuProvider.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> {
                Timber.d("action: $action")
            }
        }
    }

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override fun setUpdateMicNcFeature(updateDashboardFeature: () -> Unit) {
        micNcProvider.setUpdateMicNcFeature(updateDashboardFeature)
    }

    override fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit) {
        micSidetoneProvider.setUpdateMicSidetoneFeature(updateDashboardFeature)
    }

    override suspend fun syncCloudEqualizer(updateRequired: Boolean) {
        equalizerProvider.syncCloudEqualizer(updateRequired)
    }

    override fun updateAutoSleep() {
        autoSleepProvider.updateAutoSleep()
    }

    override fun updateAutoStandbyState() {
        autoStandByProvider.updateAutoStandbyState()
    }

    override fun updateBatteryChargingStatusState() {
        batteryChargingStatusProvider.updateBatteryChargingStatusState()
    }

    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override fun updateCustomEqualizerState() {
        equalizerProvider.updateCustomEqualizerState()
    }

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    override fun updateMicMute(value: Mic) {
        micStateProvider.updateMicMute(value)
    }

    override fun updateMicSidetoneState() {
        micSidetoneProvider.updateMicSidetoneState()
    }

    override fun updateMicSidetoneVolumeState() {
        micSidetoneProvider.updateMicSidetoneVolumeState()
    }

    // onDataReceived is not a suspend function, so it only validates and queues with the
    // non-suspending tryEmit. Parsing happens in the collector started in init.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            // A null value becomes an empty array, which then fails the size check below.
            val bytes = data.value ?: byteArrayOf()

            // Packets under three bytes are logged and dropped. Longer ones still need at least
            // eight bytes to match any isNotify pattern in init.
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")

            // tryEmit never suspends. If every replay and extra-buffer slot is still held for a
            // slow collector, it returns false and the pair is not queued.
            notifications.tryEmit(device to data)
        }
    }

    // As companion members, these can be called from the constructor's default arguments, where no
    // instance exists yet.
    companion object {
        /**
         * Only FEATURE_AUTO_STANDBY; updateSettingFeatureItem builds and refreshes the settings
         * list from this.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY,
        )

        /**
         * Dashboard ids returned by featureIds.
         */
        fun getSupportedFeatures(): List<FeatureIds> = listOf(
            FeatureIds.FEATURE_DND,
            FeatureIds.FEATURE_EQ,
            FeatureIds.FEATURE_MIC_NC,
        )

        /**
         * Returns five options in the order never, 15, 30, 45 and 60 minutes. Each is built from a
         * Mode id in AutoStandBySealedClass.AutoStandBySecondBased, a localized label, false and a
         * fixed English string. A new ArrayList is made on each call and passed to
         * V2P4AutoStandbyProviderImpl as autoStandbyValues.
         */
        fun getSupportedAutoStandby(textUtils: TextUtils): ArrayList<AutoStandBy> {
            return arrayListOf(
                AutoStandBy(
                    AutoStandBySealedClass.AutoStandBySecondBased.Mode.NEVER.id,
                    textUtils.getString(R.string.never),
                    false,
                    "Never",
                ),
                AutoStandBy(
                    AutoStandBySealedClass.AutoStandBySecondBased.Mode.FIFTEEN_MINS.id,
                    textUtils.getString(R.string.after_15_minutes),
                    false,
                    "After 15 minutes",
                ),
                AutoStandBy(
                    AutoStandBySealedClass.AutoStandBySecondBased.Mode.THIRTY_MINS.id,
                    textUtils.getString(R.string.after_30_minutes),
                    false,
                    "After 30 minutes"
                ),
                AutoStandBy(
                    AutoStandBySealedClass.AutoStandBySecondBased.Mode.FOURTY_FIVE_MINS.id,
                    textUtils.getString(R.string.after_45_minutes),
                    false,
                    "After 45 minutes"
                ),
                AutoStandBy(
                    AutoStandBySealedClass.AutoStandBySecondBased.Mode.ONE_HOUR.id,
                    textUtils.getString(R.string.after_1_hour),
                    false,
                    "After 1 hour"
                ),
            )
        }

        /**
         * Builds the fixed preset list for equalizerProvider. Each Triple is (categoryId, groupId,
         * name); each preset copies first into groupId and second into groupValue. All four
         * presets use categories[0], so they get groupId 0 and groupValue 1, while the second
         * triple is passed in group without a preset of its own.
         */
        fun getEqualizerSettings(textUtils: TextUtils): V2EqualizerSettings {
            // (categoryId, groupId, category name)
            val categories = listOf(
                Triple(
                    0,
                    1,
                    textUtils.getString(R.string.standard),
                ),
                Triple(
                    1,
                    2,
                    textUtils.getString(R.string.esports),
                ),
            )
            // Four presets, each with ten band values and editable set to true; only the default
            // preset sets shortTitle. The analyticsName values are fixed English labels, not
            // localized strings.
            val equalizers = arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.DEFAULT.pid,
                    iconResId = R.drawable.ic_eq_default,
                    title = textUtils.getString(R.string.default_eq),
                    shortTitle = textUtils.getString(R.string.default_eq),
                    editable = true,
                    groupId = categories[0].first,
                    groupValue = categories[0].second,
                    groupTitle = categories[0].third,
                    band = EqualizerBand(
                        values = arrayListOf(6, 6, 6, 6, 6, 6, 6, 6, 6, 6),
                    ),
                    analyticsName = "Music (Default)"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.GAME.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.GAME.pid,
                    iconResId = R.drawable.ic_eq_game,
                    title = textUtils.getString(R.string.eq_game),
                    editable = true,
                    groupId = categories[0].first,
                    groupValue = categories[0].second,
                    groupTitle = categories[0].third,
                    band = EqualizerBand(
                        values = arrayListOf(5, 7, 8, 8, 8, 6, 6, 8, 8, 7),
                    ),
                    analyticsName = "Game"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MOVIE.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MOVIE.pid,
                    iconResId = R.drawable.ic_eq_movie,
                    title = textUtils.getString(R.string.eq_movie),
                    editable = true,
                    groupId = categories[0].first,
                    groupValue = categories[0].second,
                    groupTitle = categories[0].third,
                    band = EqualizerBand(
                        values = arrayListOf(8, 8, 6, 4, 4, 6, 8, 9, 9, 8),
                    ),
                    analyticsName = "Movie"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MUSIC.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MUSIC.pid,
                    iconResId = R.drawable.ic_eq_music,
                    title = textUtils.getString(R.string.eq_music),
                    editable = true,
                    groupId = categories[0].first,
                    groupValue = categories[0].second,
                    groupTitle = categories[0].third,
                    band = EqualizerBand(
                        values = arrayListOf(7, 7, 6, 5, 5, 5, 6, 8, 8, 8),
                    ),
                    analyticsName = "Music"
                ),
            )
            // customBandMaxLevel is 12, and every preset band value above falls within 4 to 9.
            // Reordering and list configuration are turned off, while multiple custom equalizers
            // are allowed.
            return V2EqualizerSettings(
                list = equalizers,
                group = categories,
                customBandMaxLevel = 12,
                allowReorderList = false,
                allowConfigureList = false,
                hasMultipleCustomEqs = true,
            )
        }
    }
}

/*
 * Manages one BLE device by building a set of feature providers from shared read/write handlers
 * and forwarding most provider interface methods to the matching instance. Incoming notifications
 * pass from the BLE data callback into a small shared flow. A collector started in init filters
 * them and routes them by header bytes to the parse and update methods for battery, game mode,
 * equalizer, quick connect, chroma and charging status, which then refresh dashboard items.
 * Dashboard toggles and option picks go the other way: sendAction(FeatureAction) maps a list row
 * to a feature id and sends a typed action to that feature's provider. After connect,
 * readDeviceSettings reads every setting in a fixed order, publishes the dashboard and settings
 * items, and registers the callbacks that refresh them later.
 */
package com.daltanor.device.manager.impl.barracuda.t3c

import android.bluetooth.BluetoothDevice

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader
import com.daltanor.bluetooth.data.datasource.common.reader.P4BTMacAddressReaderImpl
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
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
import com.daltanor.device.manager.autostandby.P4AutoStandbyProviderImpl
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
import com.daltanor.device.manager.chroma.V4ChromaEffectWriterImpl
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P4CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.customequalizer.P4CustomEqualizerReaderImpl
import com.daltanor.device.manager.customequalizer.P4CustomEqualizerWriterImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P4DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.P4DNDProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P4EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P4EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.V4SingleFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P4GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.quickconnect.P4QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.P4QuickConnectReaderImpl
import com.daltanor.device.manager.quickconnect.P4QuickConnectWriterImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.serial.P4SerialNumberMapper
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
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
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.daltanor.device.state.CustomEQState
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import com.dorlaren.model.ChromaConfiguration
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Default arguments may use earlier parameters, so their order is fixed. Each read/write handler
 * is built once, and that same instance is passed to its provider and also read directly by this
 * class. For example, gameModeReadWriteHandler feeds gameModeProvider, quickConnectProvider and
 * the dashboard switches, so a replacement passed in is seen by all of them. The custom EQ handler
 * pairs ten band labels with ten byte values, one per position, with a band maximum of 12 and a
 * step of 1. Passing an explicit provider skips the default wiring, so it should get the same
 * handler instances this class reads.
 */
class BarracudaXV2DeviceManager (
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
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
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val macAddressReader: MacAddressReader = P4BTMacAddressReaderImpl(
        v4ProtocolUtils
    ),
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = P4DNDModeReadWriteHandlerImpl(v4ProtocolUtils),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P4GameModeReadWriteHandlerImpl(v4ProtocolUtils),
    private val firmwareVersionReader: FirmwareVersionReader = V4SingleFirmwareVersionReaderImpl(razerBleManager, v4ProtocolUtils),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        razerBleManager,
        V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x16, 0x00, 0x82.toByte())), P4SerialNumberMapper()
    ),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(
        V4ChromaEffectReaderImpl(v4ProtocolUtils),
        V4ChromaEffectWriterImpl(v4ProtocolUtils)
    ),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P4CustomEqualizerReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4CustomEqualizerReaderImpl(v4ProtocolUtils),
        P4CustomEqualizerWriterImpl(v4ProtocolUtils),
        bands = Pair(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06)
        ),
        bandMaxValue = 12,
        bandStepValue = 1
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        razerBleManager,
        customEqualizerReadWriteHandler,
        coroutineScopes
    ),
    private val batteryStatusReader: BatteryStatusReader = V4SingleBatteryStatusReaderImpl(v4ProtocolUtils),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils, firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        razerBleManager,
        batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = P4AutoStandbyProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        v4ProtocolUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        razerBleManager,
        coroutineScopes,
        gameModeReadWriteHandler,
        textUtils, analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P4DNDProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        dndModeReadWriteHandler
    ),
    private val quickConnectProvider: QuickConnectProvider = P4QuickConnectProviderImpl(
        razerBleManager, gameModeReadWriteHandler,
        QuickConnectReadWriteHandlerImpl(
            P4QuickConnectReaderImpl(v4ProtocolUtils = v4ProtocolUtils), P4QuickConnectWriterImpl(v4ProtocolUtils)
        ), coroutineScopes, textUtils
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        razerBleManager,
        null,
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
    private val chromaProvider: ChromaProvider = BarracudaXV2ChromaProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        chromaConfigDiskCache,
        chromaColorListDiskCache,
        chromaEffectReadWriteHandler,
        chromaModeHelper,
        colorUtils,
        ChromaAnalyticsHandler(analyticsHelper)
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P4EqualizerReaderImpl(v4ProtocolUtils),
            equalizerWriter = P4EqualizerWriterImpl(v4ProtocolUtils),
        ),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        razerBleManager,
        BatteryChargingStatusReadWriteHandlerImpl(
            P4BatteryChargingStatusReaderImpl(
                v4ProtocolUtils
            )
        ),
    ),
) : DashboardProvider,
    ExtraConfigProvider,
    SettingProvider,
    FirmwareVersionProvider,
    BatteryProvider,
    AutoStandbyProvider,
    GameModeProvider,
    DNDModeProvider,
    QuickConnectProvider,
    CFUAndDfuProvider,
    EqualizerProvider,
    RazerDeviceSerialNumberReader,
    CustomEqualizerProvider,
    RazerDeviceManager(navigatorRepository, razerBleManager, coroutineScopes = coroutineScopes),
    ChromaProvider,
    BatteryChargingStatusProvider {

    // Hands packets from the BLE callback to the collector launched in init. There is no replay
    // and there are five buffer slots. tryEmit never suspends, so the callback is never blocked.
    // When the collector lags, for example while it waits in a delay, and all five slots are full,
    // new packets are dropped. Packets emitted while no collector is subscribed are discarded.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    // Created once from cloudDevice when the manager is built. initConfiguration and
    // extraConfigState both go to this one instance instead of a constructor-supplied provider.
    private val extraConfigDelegate: ExtraConfigProvider =
        extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice)

    companion object {
        // Builds the preset list that equalizerProvider gets as its default argument. It sits in
        // the companion because default arguments are evaluated before the instance exists. Each
        // entry takes its id and pid from the matching mode. Only the custom entry sets isCustom,
        // and only the music entry sets shortTitle. The four entries are music, game, movie and
        // custom, in that order.
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MUSIC.id,
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MUSIC.pid,
                    title = textUtils.getString(R.string.eq_music_default),
                    shortTitle = textUtils.getString(R.string.eq_music),
                    iconResId = R.drawable.ic_eq_music,
                    analyticsName = "Music"
                ),
                Equalizer(
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.GAME.id,
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.GAME.pid,
                    title = textUtils.getString(R.string.eq_game),
                    iconResId = R.drawable.ic_eq_game,
                    analyticsName = "Game"
                ),
                Equalizer(
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MOVIE.id,
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.MOVIE.pid,
                    title = textUtils.getString(R.string.eq_movie),
                    iconResId = R.drawable.ic_eq_movie,
                    analyticsName = "Movie"
                ),
                Equalizer(
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.CUSTOM.id,
                    EqualizerSealedClass.BarracudaXV2Equalizer.Mode.CUSTOM.pid,
                    title = textUtils.getString(R.string.custom),
                    iconResId = R.drawable.ic_eq_custom,
                    isCustom = true,
                    analyticsName = "Custom"
                ),
            )
        }

        // Dashboard features returned by featureIds. This is a getter, so each read builds a new
        // list. Every id here has a branch in getFeatureListItem, and adding an id without a
        // branch there makes that method return null for it.
        val supportedFeatures
            get() = listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_CHROMA,
            )

        // Settings-screen features. updateSettingFeatureItem builds settingsListItems from this
        // list, and any id that getSettingFeatureItem does not map is skipped.
        val supportedFeaturesSetting
            get() = listOf(FeatureIds.FEATURE_AUTO_STANDBY)
    }

    //CHROMA PROVIDER
    override fun sendAction(action: ChromaRGBUIAction) {
        // Each typed sendAction overload forwards to the provider that owns that action type. The
        // FeatureAction overload further down re-enters these overloads by building typed actions.
        chromaProvider.sendAction(action)
    }

    //CUSTOM EQUALIZER PROVIDER
    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    //DND PROVIDER
    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    //DFU PROVIDER
    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    //EQ PROVIDER
    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    //GAME MODE PROVIDER
    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    //QUICK CONNECT PROVIDER
    override fun sendAction(action: QuickConnectUIAction) {
        quickConnectProvider.sendAction(action)
    }

    //CFU AND DFU PROVIDER
    override fun sendAction(action: ReleaseNotesUIAction) {
        // Release-notes actions and DfuUIAction both go to cfuAndDfuProvider, so two overloads
        // reach the same instance.
        cfuAndDfuProvider.sendAction(action)
    }

    //SETTING PROVIDER
    override fun sendAction(action: SettingFeatureAction) {

    }

    //AUTO STANDBY PROVIDER
    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    //DASHBOARD PROVIDER
    override fun sendAction(action: FeatureAction) {
        // Turns a dashboard event into a typed action. The cases that carry an index read
        // listItems[index] only after checkListItemSize returns false for that index. The item's
        // id, not its position, picks the target, so reordering listItems does not change routing.
        // Actions outside the listed cases are only logged.
        when (action) {
            is FeatureAction.Tap -> {
                // A tap runs only the size check and sends nothing.
                checkListItemSize(listItems, action.index)
            }
            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        // isChecked is passed through unchanged as the new on/off value for DND
                        // and game mode.
                        FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND(action.isChecked))
                        FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        // A chroma toggle becomes a whole effect: checked sends ChromaEffect.ON()
                        // and unchecked sends ChromaEffect.OFF(). getFeatureListItem later derives
                        // the switch from whether the stored effect differs from OFF.
                        FeatureIds.FEATURE_CHROMA -> {
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                            } else {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            }
                        }
                        else -> Timber.d("feature: ${item.id}")
                    }
                }
            }
            is FeatureAction.OptionSelect -> {
                // featureIndex picks the dashboard row and index picks the option within it. For
                // quick connect, the option index goes to SetQuickConnect unchanged.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]
                    when (item.id) {
                        FeatureIds.FEATURE_QUICK_CONNECT -> sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        else -> Timber.d("feature: ${item.id}")
                    }
                }
            }
            // Firmware actions carry no index, so they skip the list check and map directly to
            // DfuUIAction.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> Timber.d("action: $action")
        }
    }

    // Stores the device before connecting so pairDevice can reach it later. Only the SingleDevice
    // subtype is accepted. For any other subtype the cast throws ClassCastException, and by then
    // _razerDevice has already been assigned.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    // Does nothing until connect has stored a device. It reads the classic Bluetooth address over
    // the BLE link. When that address is non-empty, it stores the address in the known-devices
    // cache for the current device and then asks pairingHelper to pair with it. An empty address
    // skips both steps.
    override suspend fun pairDevice() {
        _razerDevice?.let {
            macAddressReader.readClassicBTAddress(razerBleManager)
            if (macAddressReader.classicBTAddress.length > 0) {
                val bluetoothClassicAddress =
                    macAddressReader.classicBTAddress
                // _razerDevice is checked again rather than smart-cast, because it is a mutable
                // property and readClassicBTAddress suspends in between.
                _razerDevice?.let { device ->
                    knownDevicesDiskCache.updateClassicMacAddress(
                        device,
                        bluetoothClassicAddress
                    )
                }
                pairingHelper.pairToAndroidSystemIfRequired(
                    bluetoothClassicAddress
                )
            }
        }
    }

    // Kotlin runs initializers and init blocks in textual order, so notifications and
    // extraConfigDelegate already exist here. Moving this block above them would touch an
    // uninitialized field. The callback is registered first and the collector is launched after it
    // in coroutineScopes.default. Packets that arrive before the collector subscribes are
    // discarded by the flow.
    init {
        Timber.d("registerDataReceivedCallback")
        razerBleManager.setDataReceivedCallback(DataCallback())

        // Consecutive packets whose Data is equal to the previous one, by Data's own equality, are
        // skipped, so an identical repeat is handled once. The header checks below have no else
        // between them, so every block whose bytes match runs for the same packet. Because onEach
        // handles one packet at a time, any delay below holds up the packets queued behind it.
        notifications.distinctUntilChangedBy { it.second }.onEach {
            // Only logs. Packets from another address are still processed below.
            if (razerBleManager.macAddress == it.first.address) {
                Timber.d("[init] Notification -> device address: ${it.first.address}")
            }

            val data = it.second.value
            // An empty payload has no first byte to test.
            if (data.isEmpty()) {
                return@onEach
            }

            // BATTERY
            if (data.first() == 0x22.toByte() && data.size >= 3) {
                Timber.d("[init] Notification -> battery: ${data.toHexString()}")
                val battery = data[2]
                if (battery >= 0 && battery < 101) {
                    parseBattery(data)
                    updateBatteryState()
                }
            }

            // Every remaining check reads data[6] and data[7], so shorter packets stop here.
            if (data.size < 8) {
                return@onEach
            }

            // GAME MODE
            if (data[6].toInt() == 0x18 && data[7] == 0x89.toByte()) {
                Timber.d("[init] Notification -> game mode: ${data.toHexString()}")
                parseGameMode(data)
                updateFeatureListItem(
                    listOf(
                        FeatureIds.FEATURE_GAMING_MODE,
                        FeatureIds.FEATURE_QUICK_CONNECT
                    )
                )
            }

            // EQ
            if (data[6].toInt() == 0x18 && data[7] == 0x80.toByte()) {
                // parseEqualizer runs first so that updateEqualizerState publishes the new preset.
                // The dashboard EQ item is rebuilt last so it reflects that state.
                Timber.d("[init] Notification -> eq: ${data.toHexString()}")
                parseEqualizer(data)
                updateEqualizerState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
            }

            // QUICK CONNECT
            if (data[0].toInt() == 0x0a &&
                data[1].toInt() == 0x60 &&
                data[6].toInt() == 0x18 &&
                data[7] == 0x88.toByte()
            ) {
                Timber.d("[init] Notification -> quick connect: ${data.toHexString()}")
                delay(100)
                readQuickConnect()
                updateQuickConnectState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
            }

            // CHROMA EFFECT
            if (data[6].toInt() == 0x18 && data[7] == 0x82.toByte()) {
                Timber.d("[init] Notification -> chroma effect: ${data.toHexString()}")
                parseChromaEffect(data)
                delay(50)
                updateChromaConfig()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
            }

            // CHROMA BRIGHTNESS
            if (data[6].toInt() == 0x18 && data[7] == 0x84.toByte()) {
                Timber.d("[init] Notification -> chroma brightness: ${data.toHexString()}")
                parseChromaBrightness(data)
                delay(50)
                updateChromaConfig()
            }

            //BATTERY CHARGING STATUS
            if (data[0].toInt() == 0x0a &&
                data[1].toInt() == 0x60 &&
                data[6].toInt() == 0x07 &&
                data[7] == 0x84.toByte()
            ) {
                Timber.d("[init] Notification -> battery charging status: ${data.toHexString()}")
                parseBatteryChargingStatus(data)
                updateBatteryChargingStatusState()
            }
        }.launchIn(coroutineScopes.default)
    }

    // Only the chroma provider has work to do when the manager is created.
    override fun onCreate() {
        chromaProvider.onCreate()
    }

    // Does no parsing. It only filters payloads and passes the device/data pair to the shared
    // flow, so the BLE layer's thread is not held by the handlers in init.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val dataValues = data.value
            // Payloads shorter than three bytes are logged and dropped here. The collector
            // therefore always sees at least three bytes, and its length checks only matter for
            // the eight-byte cases.
            if (dataValues.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${dataValues.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${dataValues.toHexString()}")
            // The Boolean result of tryEmit is not checked, so a packet that finds the buffer full
            // is lost without a log line.
            notifications.tryEmit(device to data)

        }
    }

    //CFU AND DFU PROVIDER
    override suspend fun checkForCFUUpdate(deviceId: Int) =
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)

    override fun dismissCFUUpdate() = cfuAndDfuProvider.dismissCFUUpdate()

    // The firmware-update members here forward to cfuAndDfuProvider. readDeviceSettings calls this
    // method last, passing the versions read at its start.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) =
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) =
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)

    //EXTRA CONFIG PROVIDER
    override suspend fun initConfiguration() {
        // Goes to the factory-made delegate, which is the only member set up outside the
        // constructor defaults.
        extraConfigDelegate.initConfiguration()
    }

    override val extraConfigState
        get() = extraConfigDelegate.extraConfigState

    //DASHBOARD PROVIDER
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    // Builds each dashboard item on every call from the provider's base item plus the current
    // handler state, so the switches match whatever the handlers hold at that moment. Quick
    // connect keeps the provider's item but is enabled only while game mode is DISABLED. DND, game
    // mode and chroma get their widgets replaced with a single switch. EQ is returned as the
    // provider gives it. Ids not handled here give null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                quickConnectFeature.copy(
                    enabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED
                )
            }
            // The switch is on only when the handler's dndMode equals ENABLED. Any other mode
            // shows it off.
            FeatureIds.FEATURE_DND -> {
                getDNDModeFeature().copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED,
                        )
                    )
                )
            }
            // The switch is on only for ENABLED. The same handler value also drives the quick
            // connect enabled flag above.
            FeatureIds.FEATURE_GAMING_MODE -> {
                gameModeFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED,
                        )
                    )
                )
            }
            FeatureIds.FEATURE_EQ -> equalizerFeature
            // The switch is on for any effect that is not equal to a new ChromaEffect.OFF(), so
            // the result rests on ChromaEffect's equality.
            FeatureIds.FEATURE_CHROMA -> {
                chromaFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                        )
                    )
                )
            }
            else -> null
        }
    }

    override val readSettingsInDashboard: Boolean
        get() = true

    // Order matters. readAllSettings runs first, then the firmware version, because the update
    // check at the end is given firmwareVersions. Each feature's read comes before its setup so
    // the setup publishes what was just read. Game mode is read before quick connect because quick
    // connect's enabled flag comes from the game mode handler. The custom EQ read precedes
    // setupEqualizer, which publishes both EQ states. Every step is awaited in turn, so one slow
    // read delays all later ones.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        // Called here with no ids, unlike the per-feature calls in the setup methods below.
        updateFeatureListItem()

        readBatteryChargingStatus()
        readBattery()
        setupBattery()

        readGameMode()
        setupGameMode()

        readQuickConnect()
        setupQuickConnect()

        readDNDMode()
        setupDNDMode()

        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()

        readChromaEffect()
        readChromaBrightness()
        setupChroma()

        readAutoStandBy()
        setupSettingsFeatures()

        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    // The charging state is published before the battery state. Both were read just above.
    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // Publishes the game mode item now. The registered callback refreshes both game mode and quick
    // connect on later changes, for the same reason as the game mode notification.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_GAMING_MODE,
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // Publishes the quick connect state, then the item, then registers a callback that rebuilds
    // only this item.
    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT)) }
    }

    private fun setupDNDMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        setUpdateDNDModeFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_DND)) }
    }

    // Both the preset state and the custom band state are published before the dashboard EQ item
    // is rebuilt from them.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ)) }
    }
    // Suspends because updateChromaConfig does. The callback registered last rebuilds only the
    // chroma item.
    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA)) }
    }

    private fun setupSettingsFeatures() {
        setupAutoStandBy()
    }

    // Unlike the dashboard setups, the callback is registered before the state update. It targets
    // the settings list through updateSettingFeatureItem, not the dashboard list. The final call
    // builds or replaces the auto standby row.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature { updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY)) }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // Only the equalizer provider takes part in UI initialisation.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    //EQ PROVIDER
    override val equalizerFeature
        get() = equalizerProvider.equalizerFeature

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override val equalizerState
        get() = equalizerProvider.equalizerState

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    // This comes from equalizerProvider, not customEqualizerProvider, even though it concerns the
    // custom EQ.
    override val showCustomEq: StateFlow<CustomEQState>
        get() = equalizerProvider.showCustomEq

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        // The notification collector calls this for packets whose bytes 6 and 7 are 0x18 and 0x80.
        equalizerProvider.parseEqualizer(bytes)
    }

    //QUICK CONNECT PROVIDER
    override val quickConnectFeature: FeatureItem
        get() = quickConnectProvider.quickConnectFeature

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        // readDeviceSettings registers a callback here that rebuilds only the quick connect
        // dashboard item.
        quickConnectProvider.setUpdateQuickConnectFeature(updateFeature)
    }

    override val quickConnectState
        get() = quickConnectProvider.quickConnectState

    override fun updateQuickConnectState() {
        quickConnectProvider.updateQuickConnectState()
    }

    override suspend fun readQuickConnect() {
        // Called both from readDeviceSettings and, after a 100 ms pause, from the quick connect
        // notification handler.
        quickConnectProvider.readQuickConnect()
    }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectProvider.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        // Forwarded unchanged; this class itself never calls it.
        quickConnectProvider.updateQuickConnectList(quickConnectBytes)
    }

    //BATTERY CHARGING STATUS PROVIDER
    override val batteryChargingStatusState
        get() = batteryChargingStatusProvider.batteryChargingStatusState

    //CHROMA PROVIDER
    override suspend fun updateChromaConfig() {
        // Awaited after the 50 ms pause in both chroma notification cases, and from setupChroma.
        chromaProvider.updateChromaConfig()
    }

    // Expression body, so the return type is whatever chromaProvider.getChromaConfig returns.
    override suspend fun getChromaConfig() = chromaProvider.getChromaConfig()

    override val chromaConfigFlow
        get() = chromaProvider.chromaConfigFlow

    override val chromaFeature: FeatureItem
        get() = chromaProvider.chromaFeature

    override val chromaState
        get() = chromaProvider.chromaState

    // Called from the collector for packets whose bytes 6 and 7 are 0x18 and 0x84 with no pause
    // before parsing.
    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaProvider.parseChromaBrightness(chromaBrightnessBytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        chromaProvider.parseChromaEffect(chromaEffectBytes)
    }

    override suspend fun readChromaBrightness() {
        chromaProvider.readChromaBrightness()
    }

    override suspend fun readChromaEffect() {
        chromaProvider.readChromaEffect()
    }

    override suspend fun removeChromaConfig(address: String) {
        // Keyed by an address string passed by the caller, not by the connected device held here.
        chromaProvider.removeChromaConfig(address)
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        chromaProvider.saveChromaConfig(chromaConfiguration)
    }

    override fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit) {
        chromaProvider.setUpdateChromaFeature(updateDashboardFeature)
    }

    // SETTINGS PROVIDER
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        // Maps a settings id to its item. Only auto standby is known here, so any other id gives
        // null and updateSettingFeatureItem skips it.
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    // GAME MODE PROVIDER
    override val gameModeFeature: FeatureItem
        get() = gameModeProvider.gameModeFeature

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)
    }

    override suspend fun readGameMode() {
       // Called from readDeviceSettings before the quick connect read, because quick connect
       // depends on game mode.
       gameModeProvider.readGameMode()
    }

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        // The collector calls this for packets whose bytes 6 and 7 are 0x18 and 0x89. The game
        // mode and quick connect items are rebuilt right after.
        gameModeProvider.parseGameMode(gameModeBytes)
    }

    // DND MODE PROVIDER
    override fun getDNDModeFeature(): FeatureItem =
        dndModeProvider.getDNDModeFeature()

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        // The collector has no DND branch, so this class does not call it.
        dndModeProvider.parseDNDMode(dndModeBytes)
    }

    // BATTERY PROVIDER
    override val batteryFeature: Battery
        get() = batteryProvider.batteryFeature

    override val batteryState
        get() = batteryProvider.batteryState


    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override suspend fun readBattery() {
        batteryProvider.readBattery()
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        // The collector calls this only for packets with a first byte of 0x22 and a third byte
        // from 0 to 100.
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun readBatteryChargingStatus() {
        batteryChargingStatusProvider.readBatteryChargingStatus()
    }

    override suspend fun parseBatteryChargingStatus(bytes: ByteArray) {
        // Fed from the collector for packets whose bytes 0, 1, 6 and 7 are 0x0a, 0x60, 0x07 and
        // 0x84.
        batteryChargingStatusProvider.parseBatteryChargingStatus(bytes)
    }

    override fun updateBatteryChargingStatusState() {
        batteryChargingStatusProvider.updateBatteryChargingStatusState()
    }

    //CUSTOM EQUALIZER
    override fun updateCustomEqualizerState() {
        // setupEqualizer calls this after the preset state, with both reads already done.
        customEqualizerProvider.updateCustomEqualizerState()
    }

    override val customEqualizerState
        get() = customEqualizerProvider.customEqualizerState

    override val customBandMaxValue: Int
        get() = customEqualizerProvider.customBandMaxValue

    override val customBandStepValue: Int
        get() = customEqualizerProvider.customBandStepValue

    override suspend fun readCustomEqualizer() {
        customEqualizerProvider.readCustomEqualizer()
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        customEqualizerProvider.parseCustomEqualizer(bytes)
    }

    //FIRMWARE VERSION PROVIDER
    override val firmwareVersions: List<Version>
        get() = firmwareVersionProvider.firmwareVersions

    override suspend fun readFirmwareVersion() {
        // readDeviceSettings runs this second, right after readAllSettings, so that
        // checkFirmwareUpdateRequired at its end has firmwareVersions.
        firmwareVersionProvider.readFirmwareVersion()
    }

    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    //SERIAL NUMBER READER
    override suspend fun readSerialNumber() {
        // serialNumberReader was built with a fixed request command and P4SerialNumberMapper. This
        // class only forwards to it and never calls it itself.
        serialNumberReader.readSerialNumber()
    }

    override val serialNumber: String
        get() =  serialNumberReader.serialNumber


    //AUTO STANDBY PROVIDER
    override val autoStandbyFeature: FeatureItem
        get() = autoStandByProvider.autoStandbyFeature

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        // setupAutoStandBy registers a callback here that updates the settings list, not the
        // dashboard.
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override val autoStandbyState
        get() = autoStandByProvider.autoStandbyState

    override fun updateAutoStandbyState() {
        autoStandByProvider.updateAutoStandbyState()
    }

    override suspend fun readAutoStandBy() {
        autoStandByProvider.readAutoStandBy()
    }

    //CFU AND DFU PROVIDER
    override val releaseNotesState
        get() = cfuAndDfuProvider.releaseNotesState

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = cfuAndDfuProvider.firmwareUpdateSettings

    override val firmwareUpdateState: StateFlow<FirmwareUpdateState?>
        get() = cfuAndDfuProvider.firmwareUpdateState

    override val firmwareStatus: FirmwareStatus
        get() = cfuAndDfuProvider.firmwareStatus

    override val cfuUpdateURL: String
        get() = cfuAndDfuProvider.cfuUpdateURL

    // Keeps settingsListItems in line with the supported setting ids and publishes a snapshot. On
    // the first call the list is empty, so every supported id that maps to an item is appended,
    // whatever items holds. On later calls an empty items means every supported id, and each id
    // either replaces the row with the same id or is appended when none exists. For example,
    // setupAutoStandBy's call adds the auto standby row at index 0, and the callback's later call
    // finds index 0 and swaps in a fresh item.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { featureId ->
                getSettingFeatureItem(featureId)?.let { settingFeature ->
                    settingsListItems.add(settingFeature)
                }
            }
        } else {
            items.ifEmpty { supportedFeaturesSetting }.forEach { featureId ->
                val index = settingsListItems.indexOfFirst { feature -> feature.id == featureId }
                if (index == -1) {
                    getSettingFeatureItem(featureId)?.let { settingFeature ->
                        settingsListItems.add(settingFeature)
                    }
                } else {
                    getSettingFeatureItem(featureId)?.let { dashboardFeature ->
                        settingsListItems[index] = dashboardFeature
                    }
                }
            }
        }
        // toList copies the list, so the published state is not changed by later edits to
        // settingsListItems.
        _settingsListItemState.update {
            it.copy(featureItems = settingsListItems.toList())
        }
    }
}

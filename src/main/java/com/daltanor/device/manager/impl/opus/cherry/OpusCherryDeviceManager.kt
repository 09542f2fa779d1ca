/*
 * Runs one Bluetooth LE audio device: it builds battery, equalizer, auto-standby, auto-pause,
 * firmware-version, update and serial-number helpers around a single CherryT1BleProviderImpl, and
 * exposes each of them through Kotlin interface delegation. A collector started at construction
 * reads the provider's notification flow and sends each packet to battery, charging-status or
 * update-progress handling. After connect, readDeviceSettings reads every value in a fixed order
 * and then builds the dashboard row and the settings rows. UI actions go to the matching helper.
 * Settings toggles are resolved by their position in settingsListItems.
 */
package com.daltanor.device.manager.impl.opus.cherry

import com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1.CherryT1BleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.RazerBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReader
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.OpusCherryAutoPauseReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.OpusCherryAutoStandByReaderImpl
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.action.AutoPauseUIAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autopause.AutoPauseProvider
import com.daltanor.device.manager.autopause.AutoPauseProviderImpl
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandlerImpl
import com.daltanor.device.manager.autopause.AutoPauseWriter
import com.daltanor.device.manager.autopause.OpusCherryAutoPauseWriterImpl
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.AutoStandByWriter
import com.daltanor.device.manager.autostandby.AutoStandbyProviderImpl
import com.daltanor.device.manager.autostandby.OpusCherryAutoStandByWriterImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.OpusCherryBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusReadWriteHandlerImpl
import com.daltanor.device.manager.batterycharging.OpusCherryBatteryChargingStatusReaderImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.LegacyEqualizerWriterImpl
import com.daltanor.device.manager.equalizer.P1EqualizerReaderImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.OpusMultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.CSRDfuProviderImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Default arguments can only refer to parameters declared before them, so the parameter order
 * matters: firmwareVersionProvider needs firmwareVersionReader, and the standby and pause handlers
 * need their reader and writer. autoStandByReader and autoStandByWriter are plain parameters, used
 * only to build the default handler. Each `by` target is bound once, at construction, to the value
 * passed in. So a custom provider passed in replaces both the delegated members and the explicit
 * forwarding calls below. provideExtraConfigProvider(cloudDevice) is called once per instance.
 */
class OpusCherryDeviceManager(
    private val textUtils: TextUtils,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: CherryT1BleProviderImpl,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val navigatorRepository: NavigatorRepository,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val firmwareVersionReader: FirmwareVersionReader = OpusMultiFirmwareVersionReaderImpl(bleProvider = razerBleManager),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val batteryStatusReader: BatteryStatusReader = OpusCherryBatteryStatusReaderImpl(),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(textUtils = textUtils, firmwareVersionReader = firmwareVersionReader),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(bleProvider = razerBleManager, batteryStatusReader = batteryStatusReader),
    private val dfuProvider: DfuProvider = CSRDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        razerBleManager = razerBleManager,
        firmwareManager = firmwareManager,
        knownDevicesDiskCache = knownDevicesDiskCache,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        appEnvironmentDiskCache = appEnvironmentDiskCache
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P1EqualizerReaderImpl(),
            equalizerWriter = LegacyEqualizerWriterImpl()
        ),
        supportedEqualizers = getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    autoStandByReader: AutoStandByReader = OpusCherryAutoStandByReaderImpl(),
    autoStandByWriter: AutoStandByWriter = OpusCherryAutoStandByWriterImpl(),
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        autoStandByReader = autoStandByReader,
        autoStandByWriter = autoStandByWriter
    ),
    private val autoStandbyProvider: AutoStandbyProvider = AutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        autoStandByReadWriteHandler = autoStandByReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        supportedAutoStandbyValues = getSupportedAutoStandByValues(textUtils),
        analyticsHelper = analyticsHelper
    ),
    private val autoPauseReader: AutoPauseReader = OpusCherryAutoPauseReaderImpl(),
    private val autoPauseWriter: AutoPauseWriter = OpusCherryAutoPauseWriterImpl(),
    private val autoPauseReadWriteHandler: AutoPauseReadWriteHandler = AutoPauseReadWriteHandlerImpl(
        autoPauseReader = autoPauseReader,
        autoPauseWriter = autoPauseWriter
    ),
    private val autoPauseProvider: AutoPauseProvider = AutoPauseProviderImpl(
        bleProvider = razerBleManager,
        autoPauseReadWriteHandler = autoPauseReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(bleProvider = razerBleManager),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = BatteryChargingStatusReadWriteHandlerImpl(
            reader = OpusCherryBatteryChargingStatusReaderImpl()
        )
    )
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    coroutineScopes = coroutineScopes,
), DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    DfuProvider by dfuProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    EqualizerProvider by equalizerProvider,
    AutoStandbyProvider by autoStandbyProvider,
    AutoPauseProvider by autoPauseProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {

    override val readSettingsInDashboard: Boolean
        get() = true

    // The getter builds a new one-item list holding FEATURE_EQ on every read, because
    // supportedFeatures is itself a computed getter.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    // Only the equalizer helper is initialised here; no other helper's UI setup is triggered from
    // this method.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    // Starts at construction and keeps collecting for as long as coroutineScopes.default lives.
    // The key is a ByteArray, and ByteArray equality in Kotlin compares references. So only the
    // same array instance emitted twice in a row is dropped; a new array with identical bytes
    // still reaches handleNotification.
    init {
        razerBleManager.notifications
            .distinctUntilChangedBy { it.second.value }
            .onEach {
                handleNotification(it.second.value)
            }.launchIn(coroutineScopes.default)
    }

    // The device is stored before the connection attempt, so it stays stored even if connectDevice
    // throws. Any RazerDevice that is not a SingleDevice fails the cast with ClassCastException.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice((_razerDevice!! as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun pairDevice() {
        // If no device was stored by connect, the method returns and does nothing. Otherwise the
        // classic (A2DP) address comes from the BLE provider. It is saved against the stored
        // device in the known-devices cache and then handed to the pairing helper.
        val a2dpAddress = if (_razerDevice == null) return else razerBleManager.a2dpAddress
        this._razerDevice?.let {
            knownDevicesDiskCache.updateClassicMacAddress(it, a2dpAddress)
        }
        pairingHelper.pairToAndroidSystemIfRequired(a2dpAddress)
    }

    // Each suspending step finishes before the next starts. setupBattery and setupEqualizer come
    // after their reads, so the state they publish reflects the values just read.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        updateFeatureListItem()
        readBatteryChargingStatus()
        readBattery()
        setupBattery()
        readEqualizer()
        setupEqualizer()
        readAutoPause()
        readAutoStandBy()
        // Only the first reported firmware version is used. When none was read, the settings rows
        // and the update check are both skipped, and the settings list is not built on this pass.
        if (firmwareVersions.isNotEmpty()) {
            val firmwareVersion = firmwareVersions[0]
            setupSettingsFeatures(firmwareVersion)
            checkFirmwareUpdateRequired(arrayOf(firmwareVersion))
        }
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    // notifications ------------------------
    private suspend fun handleNotification(data: ByteArray) {
        // A null device address is logged as the text "null". data[0] is read without a length
        // check, so an empty packet throws here.
        val address = razerBleManager.getBluetoothDevice()?.address
        Timber.d("$address ${data.toHexString()}")

        // 0x22 packets: only a value of 0..100 in byte 2 refreshes the battery state
        if (data[0] == 0x22.toByte()) {
            // Byte is signed, so any byte above 0x7F reads as negative and fails the range test.
            // For example, 0x64 (100) passes, 0x65 (101) fails, and 0xC8 reads as -56 and fails.
            // Packets shorter than three bytes throw at data[2].
            if (data[2] in 0..100) {
                parseBattery(data)
                updateBatteryState()
            }
        }

        // 0xB0 packets report OTA progress
        if (data[0] == 0xB0.toByte()) {
            // The packet only triggers the update; the status itself comes from the provider's
            // otaStatus field, not from the packet bytes. OTAError and OTAReady are logged and
            // leave the published firmware-update state unchanged.
            when (val otaStatus = razerBleManager.otaStatus) {
                CherryT1BleProviderImpl.OTAStatus.NotStarted -> {
                    updateFirmwareUpdateState(FirmwareUpdateState.Available)
                }

                is CherryT1BleProviderImpl.OTAStatus.OTAError -> {
                    Timber.e("OTA Error")
                }

                is CherryT1BleProviderImpl.OTAStatus.OTAReady -> {
                    Timber.d("OTA Ready")
                }

                is CherryT1BleProviderImpl.OTAStatus.Installing -> {
                    updateFirmwareUpdateState(FirmwareUpdateState.Installing())
                }

                is CherryT1BleProviderImpl.OTAStatus.Transferring -> {
                    // The UI text is the percentage followed by a space and a percent sign. For
                    // example, a percentage of 42 becomes "42 %".
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.Downloading(
                            percentage = otaStatus.percentage,
                            displayText = "${otaStatus.percentage} %"
                        )
                    )
                }

                is CherryT1BleProviderImpl.OTAStatus.TransferFinished -> {
                    updateFirmwareUpdateState(FirmwareUpdateState.DownloadCompleted)
                }
            }
        }

        // The same 0x22 packets are parsed again, this time as charging status, and without the
        // byte-2 range test. A packet with byte 2 = 0x65 therefore skips the battery update but
        // still refreshes charging status.
        if (data[0] == 0x22.toByte()) {
            Timber.d("[init] Notification -> battery charging status: ${data.toHexString()}")
            parseBatteryChargingStatus(bytes = data)
            updateBatteryChargingStatusState()
        }
    }

    private suspend fun connectDevice(bleDevice: BleDevice) {
        // Here Either.Left means success. A Right carries the throwable, which is logged and
        // rethrown, so connect() fails with the provider's error.
        when (val result = razerBleManager.connectDevice(bleDevice.address)) {
            is Either.Left -> {
                Timber.d("Connected")
            }

            is Either.Right -> {
                Timber.e(result.b, "Connection failed after all retries")
                throw result.b
            }
        }
    }

    private suspend fun disconnectDevice(razerBleProviderImpl: RazerBleProviderImpl) {
        razerBleProviderImpl.silentDisconnectDevice()
    }

    // setup device ------------------------
    private fun setupSettingsFeatures(firmwareVersion: Version) {
        // The firmware row is appended first, so settingsListItems is no longer empty when
        // updateSettingFeatureItem runs, and that call takes its per-id branch. On a first run the
        // list becomes [firmware, auto pause, auto standby]: neither requested id is found, so
        // both are appended in the order given. Each call appends another firmware row; nothing
        // here removes an earlier one.
        settingsListItems.apply {
            add(
                getFirmwareVersionFeature(
                    productName = _razerDevice?.productName.orEmpty(),
                    editionName = _razerDevice?.editionName.orEmpty(),
                    firmwareVersion = firmwareVersion.originalString.toString()
                )
            )
        }
        // These callbacks refresh only their own row after a later change, leaving the firmware
        // row and the other setting as they are.
        setUpdateAutoPauseFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))
        }
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        // The auto-standby state is published before the rows are rebuilt, so autoStandbyFeature
        // is read after that update.
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE, FeatureIds.FEATURE_AUTO_STANDBY))
    }

    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // The state is published and the EQ dashboard row refreshed once, using the values just read.
    // The callback registered next keeps that same row refreshed after later equalizer changes.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateFeatureListItem(
            items = listOf(FeatureIds.FEATURE_EQ)
        )

        setUpdateEqualizerFeature {
            updateFeatureListItem(
                items = listOf(FeatureIds.FEATURE_EQ)
            )
        }
    }

    //feature list ------------------------
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        // Only FEATURE_EQ resolves to an item, taken from the equalizer helper. Every other id
        // returns null.
        return when (feature) {
            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }

            else -> null
        }
    }

    //setting list ------------------------
    private fun updateSettingFeatureItem(featureIds: List<FeatureIds> = emptyList()) {
        //add new items
        if (settingsListItems.isEmpty()) {
            // On the first build the featureIds argument is ignored. Every supported setting is
            // appended in supportedFeaturesSetting order, and ids with no item are skipped.
            supportedFeaturesSetting.forEach { featureID ->
                getSettingFeatureItem(featureID)?.let { feature ->
                    settingsListItems.add(feature)
                }
            }
        } else {
            // An empty argument means refresh every supported setting, not none of them.
            val listOfFeatures =
                featureIds.ifEmpty {
                    supportedFeaturesSetting
                }

            listOfFeatures.forEach { featureID ->
                val index = settingsListItems.indexOfFirst { it.id == featureID }
                // A missing row is appended at the end, so row positions follow the order in which
                // ids were first added. The null-safe let means an id with no item is neither
                // added nor replaced.
                if (index == -1) {
                    getSettingFeatureItem(featureID = featureID)?.let { feature ->
                        settingsListItems.add(feature)
                        return@forEach
                    }
                } else {
                    //update items
                    getSettingFeatureItem(featureID = featureID)?.let { feature ->
                        settingsListItems[index] = feature
                        // return@forEach acts like continue here. An existing row is replaced in
                        // place, so its index, which settings toggles rely on, stays the same.
                        return@forEach
                    }
                }
            }
        }
        // toList() copies the list, so the published state does not change when settingsListItems
        // is mutated later.
        _settingsListItemState.update { settingsListItemState ->
            settingsListItemState.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }

    // The auto-pause row is rebuilt on every call. Its switch reads autoPause from the handler at
    // that moment, so it only shows a new value after this is called again, which is what the
    // callback set in setupSettingsFeatures does.
    private fun getSettingFeatureItem(featureID: FeatureIds): FeatureItem? {
        return when (featureID) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> autoPauseFeature.copy(
                description = textUtils.getString(com.daltanor.common.R.string.auto_pause_headset_msg),
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = autoPauseReadWriteHandler.autoPause == AutoPauseMode.ENABLED
                    )
                )
            )

            else -> null
        }
    }

    // Forwards to the same helper that the AutoStandbyProvider delegation uses.
    override suspend fun readAutoStandBy() {
        autoStandbyProvider.readAutoStandBy()
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    // Release-notes actions are handled by the firmware-update helper, the same one that receives
    // DfuUIAction.
    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandbyProvider.sendAction(action)
    }

    override fun sendAction(action: AutoPauseUIAction) {
        autoPauseProvider.sendAction(action)
    }

    // When checkListItemSize returns true, the toggle is dropped. Otherwise action.index is a
    // position in settingsListItems. With [firmware, auto pause, auto standby], index 1 sends
    // SetAutoPause(isChecked), while index 2 falls to the else branch and is only logged.
    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.ToggleChanged -> {
                if (checkListItemSize(
                        list = settingsListItems,
                        index = action.index
                    )
                ) {
                    return
                }

                when (settingsListItems[action.index].id) {
                    FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> {
                        sendAction(
                            AutoPauseUIAction.SetAutoPause(action.isChecked)
                        )
                    }

                    else -> {
                        Timber.d(action.toString())
                    }
                }
            }

            else -> {
                Timber.d(action.toString())
            }
        }
    }

    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                // The index is checked against listItems, the dashboard list, not
                // settingsListItems.
                if (checkListItemSize(
                        list = listItems,
                        index = action.index
                    )
                ) {
                    return
                }
            }

            // Firmware actions become their DfuUIAction equivalents and go through
            // sendAction(DfuUIAction) to the firmware-update helper.
            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }

            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }

            FeatureAction.DownloadFirmware -> {
                sendAction(DfuUIAction.DownloadFirmware)
            }

            else -> {
                Timber.d(action.toString())
            }
        }
    }

    companion object {
        /**
         * Used as a constructor default, so a new list is built for each manager that does not
         * receive its own helper. The six entries follow the menu order from NEVER to ONE_HOUR,
         * and all start unselected. Titles come from string resources, while analyticsName values
         * are fixed English text and do not change with the device language.
         */
        fun getSupportedAutoStandByValues(textUtils: TextUtils): ArrayList<AutoStandBy> {
            return arrayListOf(
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.NEVER.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.never),
                    selected = false,
                    analyticsName = "Never"
                ),
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FIVE_MINS.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.after_5_minutes),
                    selected = false,
                    analyticsName = "After 5 minutes"
                ),
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FIFTEEN_MINS.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.after_15_minutes),
                    selected = false,
                    analyticsName = "After 15 minutes"
                ),
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.THIRTY_MINS.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.after_30_minutes),
                    selected = false,
                    analyticsName = "After 30 minutes"
                ),
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FOURTY_FIVE_MINS.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.after_45_minutes),
                    selected = false,
                    analyticsName = "After 45 minutes"
                ),
                AutoStandBy(
                    id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.ONE_HOUR.id,
                    titleText = textUtils.getString(com.daltanor.common.R.string.after_1_hour),
                    selected = false,
                    analyticsName = "After 1 hour"
                )
            )
        }

        /**
         * Called from the equalizerProvider default argument. It returns five presets in display
         * order, all with enabled = false, each pairing a mode id with a string and an icon
         * resource. analyticsName stays fixed English text whatever the UI language.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.OpusCherrySamanthaEqualizer.Mode.DEFAULT.id,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_default_thx),
                    iconResId = com.daltanor.common.R.drawable.ic_eq_thx,
                    enabled = false,
                    analyticsName = "Default (THX)"
                ),
                Equalizer(
                    id = EqualizerSealedClass.OpusCherrySamanthaEqualizer.Mode.AMPLIFIED.id,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_amplified),
                    iconResId = com.daltanor.common.R.drawable.ic_eq_amplified,
                    enabled = false,
                    analyticsName = "Amplified"
                ),
                Equalizer(
                    id = EqualizerSealedClass.OpusCherrySamanthaEqualizer.Mode.ENHANCED_BASS.id,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_enhanced_bass),
                    iconResId = com.daltanor.common.R.drawable.ic_eq_enhanced_bass,
                    enabled = false,
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    id = EqualizerSealedClass.OpusCherrySamanthaEqualizer.Mode.ENHANCED_CLARITY.id,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_enhanced_clarity),
                    iconResId = com.daltanor.common.R.drawable.ic_eq_enhanced_clarity,
                    enabled = false,
                    analyticsName = "Enhanced Clarity"
                ),
                Equalizer(
                    id = EqualizerSealedClass.OpusCherrySamanthaEqualizer.Mode.VOCAL.id,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_vocal),
                    iconResId = com.daltanor.common.R.drawable.ic_eq_vocal,
                    enabled = false,
                    analyticsName = "Vocal"
                )

            )
        }

        /**
         * Computed on each access, so every read returns a new list.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(FeatureIds.FEATURE_EQ)

        /**
         * This order decides the order of settings rows on the first build in
         * updateSettingFeatureItem.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE,
                FeatureIds.FEATURE_AUTO_STANDBY
            )
    }
}

/*
 * Manages a pair of earbuds reached through two BLE managers: it connects both, pairs the classic
 * link, reads settings in a fixed order, and builds dashboard and settings rows from feature
 * providers. Most provider interfaces are delegated to implementations built in the constructor,
 * and most of them share the primary manager. Packets from either earbud go through DataCallback
 * into one shared flow. Every packet is checked for a tutorial gesture, but only packets that
 * differ from the one before reach battery and game-mode parsing. Settings rows are kept in
 * settingsListItems and republished to the settings state as a snapshot after each change.
 */
package com.daltanor.device.manager.impl.hammerhead.anzu

import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.OnBoardingProvider
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.TWSBatteryStatusReaderImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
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
import com.daltanor.device.manager.impl.common.dfu.AudioWiseDfuProviderImpl
import com.daltanor.device.manager.onboarding.AmeliaOnBoardingProvider
import com.daltanor.device.manager.remap.AmeliaT2RemapProviderImpl
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.tutorial.AnzuTutorialProviderImpl
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.voiceprompt.AmeliaT2VoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.AmeliaT2VoicePromptProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent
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

/**
 * The default arguments wire every provider around primaryRazerBleManager. Kotlin lets a default
 * refer only to parameters declared before it, so reordering parameters can break defaults such as
 * voicePromptLanguageReader and firmwareVersionProvider, which reuse firmwareVersionReader. Each
 * `by` clause delegates to the instance that exists at construction, and the explicit overrides
 * below call those same providers. getSupportedEqualizers can be used in a default because it
 * lives in the companion object.
 */
public class AnzuDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(primaryRazerBleManager),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AmeliaT2VoicePromptLanguageReaderImpl(firmwareVersionReader = firmwareVersionReader, deviceKey = cloudDevice.deviceKey),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        bleProvider = primaryRazerBleManager,
        batteryStatusReader = batteryStatusReader
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
    private val dfuProvider: DfuProvider = AudioWiseDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(
            crcUtils = crcUtils,
        ),
        primaryRazerBleManager = primaryRazerBleManager,
        secondaryRazerBleManager = secondaryRazerBleManager,
        firmwareManager = firmwareManager,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        knownDevicesDiskCache = knownDevicesDiskCache,
        appEnvironmentDiskCache = appEnvironmentDiskCache,
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaT2VoicePromptProvider(
        bleProvider = primaryRazerBleManager,
        voicePromptLanguageReader = voicePromptLanguageReader,
        textUtils = textUtils,
        deviceKey = cloudDevice.deviceKey,
        coroutineScopes = coroutineScopes
    ),
    private val tutorialProvider: TutorialProvider = AnzuTutorialProviderImpl(
        primaryBleManager = primaryRazerBleManager,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes,
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = primaryRazerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl(),
        ),
        supportedEqualizers = getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper,
    ),
    private val remapProvider: RemapProvider = AmeliaT2RemapProviderImpl(
        primaryBleProvider = primaryRazerBleManager,
        secondaryBleProvider = secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(
        sharedPreferencesUtils = sharedPreferencesUtils,
    ),
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = primaryRazerBleManager,
    secondaryRazerBleManager = secondaryRazerBleManager,
    coroutineScopes = coroutineScopes,
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    GameModeProvider by gameModeProvider,
    DfuProvider by dfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    EqualizerProvider by equalizerProvider,
    TutorialProvider by tutorialProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    RemapProvider by remapProvider,
    OnBoardingProvider by onBoardingProvider {

    // A single flow carries packets from both earbuds, tagged with the sending device. tryEmit
    // does not suspend; with 5 replay slots and 5 extra slots, it returns false and drops the
    // packet only when the collector has fallen that far behind. New collectors would first
    // receive the last 5 packets.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    // This block must stay below the notifications declaration: Kotlin runs initializers in source
    // order, so the flow has to exist before the pipeline is built on it.
    init {
        Timber.d("registerDataReceivedCallback")
        // Each manager gets its own inner DataCallback. Both callbacks feed this instance's
        // notifications flow, so a packet's origin is known only from the device paired with it.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        // Tutorial handling runs before the distinct filter, so it sees every packet. Battery and
        // game-mode parsing run after it, so a packet whose Data equals the one before is skipped
        // there. The pipeline is collected on the default scope for as long as that scope lives.
        notifications
            .onEach { handleNotification(it) }
            .distinctUntilChangedBy { it.second }
            .onEach { handleBatteryOrGameMode(it) }
            .launchIn(coroutineScopes.default)
    }

    override fun sendAction(action: SettingFeatureAction) {
        // Setting actions need no handling on this device
    }

    // A selected voice-prompt index is turned into a DFU install of that language's id.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                // A true result from checkListItemSize means the index cannot be used on
                // supportedVoicePromptValues, so the selection is ignored rather than indexing out
                // of range.
                if (checkListItemSize(supportedVoicePromptValues, action.index)) return
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    // The device must be a TWSDevice, since every cast below assumes that subtype. The primary
    // earbud is always connected. The secondary earbud is connected only when present, and its
    // connection completes before the onboarding check.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice

        connectDevice(
            bleProvider = primaryRazerBleManager,
            bleDevice = (_razerDevice as RazerDevice.TWSDevice).primaryDevice,
        )
        (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.let {
            connectDevice(
                bleProvider = secondaryRazerBleManager,
                bleDevice = it,
            )
        }

        val twsDevice = _razerDevice as RazerDevice.TWSDevice
        // The address passed as the left earbud is the primary device's address when it reports
        // isPrimary. Otherwise it is the secondary's address, or an empty string when there is no
        // secondary.
        checkIfNeedToShowOnBoardingScreen(
            leftEarbudMacAddress = if (twsDevice.primaryDevice.isPrimary) {
                twsDevice.primaryDevice.address
            } else {
                twsDevice.secondaryDevice?.address.orEmpty()
            },
        )
    }

    // Derives the classic Bluetooth address from both earbud BLE addresses, records it on the
    // known-device entry, then asks the system to pair. It does nothing when either address is
    // missing. Any exception is logged and swallowed, so the caller never sees a pairing failure.
    override suspend fun pairDevice() {
        try {
            if (_razerDevice == null) return
            val primaryAddress = (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address
            val secondaryAddress = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
            if (primaryAddress.isNotEmpty() && secondaryAddress.isNotEmpty()) {
                val classicMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress, secondaryAddress)
                Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
                _razerDevice?.let {
                    knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
                }
                pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Only the three dashboard features return a row. The gaming row is copied with a fresh switch
    // so the switch reflects the game mode the handler holds at the time of the call.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_REMAP -> remapFeature
            FeatureIds.FEATURE_EQ -> equalizerFeature
            FeatureIds.FEATURE_GAMING_MODE -> gameModeFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                    )
                )
            )

            else -> null
        }
    }

    // The list is rebuilt from the companion on each read, so its order (gaming, EQ, remap) is the
    // order reported to callers.
    override val featureIds: List<FeatureIds> get() {
        return supportedFeatures
    }

    // Returning true means dashboard code is expected to trigger readDeviceSettings.
    override val readSettingsInDashboard: Boolean
        get() = true

    // The order matters. The firmware version is read before the feature rows are built and before
    // checkFirmwareUpdateRequired uses firmwareVersions. Each read step comes before its matching
    // setup, which publishes the state and registers an update callback. setupVoicePrompt runs
    // last, after the firmware check, because it branches on firmwareStatus.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] -> Started")
        primaryRazerBleManager.readAllSettings()
        readFirmwareVersion()
        updateFeatureListItem()
        readVoicePromptLanguage()
        readBattery()
        setupBattery()
        readGameMode()
        setupGameMode()
        readEqualizer()
        setupEqualizer()
        setupSettingsFeatures()
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> Started")
    }

    // Only toggles and firmware actions do anything here. A toggle on the gaming row becomes a
    // SetGameMode action. Toggles on other rows, and any other action, are only logged.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> checkListItemSize(listItems, action.index)
            is FeatureAction.ToggleChanged -> {
                // An index that listItems cannot serve drops the toggle before the row is looked
                // up.
                if (checkListItemSize(listItems, action.index)) return
                val item = listItems[action.index]
                when (item.id) {
                    FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                    else -> Timber.d("feature: ${item.id}")
                }
            }
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> Timber.d("action: $action")
        }
    }

    // Decides which earbud sent the packet by matching its address against each manager's
    // macAddress. The secondary earbud is taken as the opposite side from the primary. If the
    // address matches neither manager, isLeft stays false and the gesture counts as right-side.
    private suspend fun handleNotification(notification: Pair<BluetoothDevice, Data>) {
        val bluetoothDevice = notification.first

        var isLeft = false
        if (primaryRazerBleManager.macAddress == bluetoothDevice.address) {
            Timber.d("Primary Device Notification Received")
            Timber.d("primary isLeft = ${primaryRazerBleManager.isLeft()}")
            isLeft = primaryRazerBleManager.isLeft()
        }
        if (secondaryRazerBleManager.macAddress == bluetoothDevice.address) {
            Timber.d("Secondary Device Notification Received")
            Timber.d("secondary isLeft = ${primaryRazerBleManager.isLeft().not()}")
            isLeft = primaryRazerBleManager.isLeft().not()
        }

        val data = notification.second
        val bytes = data.value
        // DataCallback only passes packets of 3 or more bytes, so reading bytes[0] here cannot go
        // out of range. A packet whose first byte is 0x62 or 0xE1 is handed to the tutorial, and
        // any other first byte is ignored here.
        when (bytes[0]) {
            0x62.toByte(), // Tutorial gesture
            0xE1.toByte(),
                -> run {
                Timber.d("[init] Notification ${if (isLeft) "left" else "right"} -> tutorial gesture: ${bytes.toHexString()}")
                updateTutorialGestureType(bytes, isFromLeftEarbud = isLeft)
            }
        }
    }

    override val remapFeature: FeatureItem
        get() = remapProvider.remapFeature

    override fun continueTutorial() {
        tutorialProvider.continueTutorial()
    }

    // The two checks are independent, but a packet has one first byte, so at most one branch runs.
    private suspend fun handleBatteryOrGameMode(notification: Pair<BluetoothDevice, Data>) {
        val bytes = notification.second.value
        if (bytes[0] == 0x22.toByte()) { // Battery notification
            Timber.d("Battery notification received ${bytes.toHexString()}")
            // The byte is signed, so a raw value above 0x7F becomes negative. For example, 0x50
            // gives 80 and is accepted, while 0xFF gives -1 and the packet is ignored.
            val battery = bytes[2].toInt()
            if (battery in 0..100) {
                parseBattery(bytes)
                updateBatteryState()
            }
        }
        // After parsing, only the gaming row is refreshed, so its switch picks up the new mode
        // through getFeatureListItem.
        if (bytes[0] == 0x14.toByte()) { // Game mode notification
            Timber.d("Game mode notification received ${bytes.toHexString()}")
            parseGameMode(bytes)
            updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        }
    }

    override fun getRemapItemByTouchEvent(remapTouchEvent: RemapTouchEvent, isLeft: Boolean): RemapItem? {
        return remapProvider.getRemapItemByTouchEvent(remapTouchEvent, isLeft)
    }

    override fun updateRemapState() {
        remapProvider.updateRemapState()
    }

    override val deviceSupportedGestures: List<RemapTouchEvent>
        get() = tutorialProvider.deviceSupportedGestures

    // When firmware is available, the voice-prompt row is published and a callback is registered
    // to refresh it later. Otherwise the row is removed, and the state is republished only if
    // removeIf actually removed one. The removal is needed because updateSettingFeatureItem keeps
    // an existing row when getSettingFeatureItem returns null.
    private fun setupVoicePrompt() {
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature { updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE)) }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }


    //region Settings Features
    private fun setupSettingsFeatures() {
        // The tutorial is the only settings feature set up here. Voice prompt is handled
        // separately in setupVoicePrompt, after the firmware check.
        setupTutorial()
    }

    private fun setupTutorial() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_TUTORIAL))
    }

    // Returning null tells updateSettingFeatureItem to skip that feature. Voice prompt is withheld
    // while firmwareStatus is FIRMWARE_NOT_AVAILABLE.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) null else voicePromptFeature
            FeatureIds.FEATURE_TUTORIAL -> tutorialFeature
            else -> null
        }
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // The EQ row is published once now, and the registered callback republishes it whenever the
    // equalizer provider reports a change.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ)) }
    }

    override fun initUI() {
        equalizerProvider.initUI()
    }


    // Game mode uses the same pattern as the equalizer: the row is published now, and a callback
    // republishes it on later changes.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE)) }
    }
    //endregion

    //region OnBoardingProvider
    override suspend fun checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress: String) {
        onBoardingProvider.checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress)
    }
    //endregion

    //region SettingProvider
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        // On the first call the list is built from every supported setting in companion order,
        // ignoring items. For example, with firmware unavailable, only the tutorial row is added.
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            // An empty items list means every supported setting is refreshed.
            val featuresToUpdate = if (items.isEmpty()) {
                supportedFeaturesSetting
            } else {
                items
            }
            featuresToUpdate.forEach { feature ->
                var index = 0
                val isExists = settingsListItems.any {
                    val exists = it.id == feature
                    if (exists) {
                        return@any true
                    }
                    index++
                    false
                }
                // An existing row is replaced in place, so its position is kept. A missing row is
                // appended to the end. In both cases a null from getSettingFeatureItem leaves the
                // list unchanged.
                if (isExists) {
                    val item = getSettingFeatureItem(feature) ?: return@forEach
                    settingsListItems[index] = item
                } else {
                    val item = getSettingFeatureItem(feature) ?: return@forEach
                    settingsListItems.add(item)
                }
            }
        }
        // A copy is published, so later edits to settingsListItems do not change the state
        // observers already hold.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }
    //endregion

    inner class DataCallback : DataReceivedCallback {
        /**
         * Packets shorter than 3 bytes are dropped here, which is what makes the bytes[0] and
         * bytes[2] reads downstream safe.
         */
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d("Invalid data received: bytes=${bytes.toHexString()}")
                return
            }
            Timber.d("Valid data received: device=${device.address} bytes=${bytes.toHexString()}")
            notifications.tryEmit(device to data)
        }
    }

    public companion object {

        /**
         * Builds the three presets in display order: default, then the ENHANCED_BASS mode labelled
         * with the enhanced-clarity title and icon, then treble boost. Each preset's id and pid
         * come from its mode, and the title is resolved through textUtils when the list is built.
         * The result is returned as a new ArrayList.
         */
        public fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            val arrayList = mutableListOf<Equalizer>()
            arrayList.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.AmeliaT2Equalizer.Mode.DEFAULT.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_flat,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_default),
                    analyticsName = "Default"
                )
            )
            arrayList.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.ENHANCED_BASS.id,
                    pid = EqualizerSealedClass.AmeliaT2Equalizer.Mode.ENHANCED_BASS.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_enhanced_clarity,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_enhanced_clarity),
                    analyticsName = "Enhanced Clarity"
                )
            )
            arrayList.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.TREBLE_BOOST.id,
                    pid = EqualizerSealedClass.AmeliaT2Equalizer.Mode.TREBLE_BOOST.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_treble,
                    title = textUtils.getString(com.daltanor.common.R.string.eq_treble_boost),
                    analyticsName = "TREBLE BOOST"
                )
            )
            return ArrayList(arrayList)
        }

        /**
         * Each access creates a new list. Its order is the order of the dashboard feature ids.
         */
        public val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
            )

        /**
         * This order sets the initial order of the settings rows: voice prompt first, then
         * tutorial.
         */
        public val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL,
            )
    }
}

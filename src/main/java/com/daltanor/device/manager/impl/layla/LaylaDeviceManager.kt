/*
 * Manages one Layla BLE device. It bonds the device with the Android system and connects it
 * through BleProvider. It then reads firmware version, link state, remap state and update
 * availability, and publishes dashboard and settings feature lists as state. Nearly every
 * interface member forwards to a provider object that is built by default from the same
 * BleProvider, caches and text utilities. The manager itself mostly orders those calls and keeps
 * listItems and the state flows in step. The expected order is connect, then readDeviceSettings,
 * whose reads fill the providers before setupDashboardFeatures copies their FeatureItems into the
 * published lists.
 */
package com.daltanor.device.manager.impl.layla

import kotlinx.coroutines.flow.MutableSharedFlow
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.LaylaPairingHelper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.cfu.CFUProvider
import com.daltanor.device.manager.cfu.CFUProviderImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.LaylaMultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.layla.IndicatorGuideProvider
import com.daltanor.device.manager.layla.IndicatorGuideProviderImpl
import com.daltanor.device.manager.layla.link.LaylaLinkProvider
import com.daltanor.device.manager.layla.link.LaylaLinkProviderImpl
import com.daltanor.device.manager.layla.remap.LaylaRemapProvider
import com.daltanor.device.manager.layla.remap.LaylaRemapProviderImpl
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCache
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * The constructor defaults depend on each other. firmwareVersionReader is built first and passed
 * into the default firmwareVersionProvider, so a custom reader also changes what that default
 * provider reads. The firmware and serial readers each get a fixed eight-byte RAZER_V1 command;
 * the two commands differ only in their sixth byte. ExtraConfigProvider is delegated to the object
 * the factory returns for cloudDevice, and that object is obtained once, at construction.
 */
class LaylaDeviceManager(
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
    private val cloudDevice: CloudDevice,
    private val bleProvider: BleProvider,
    navigatorRepository: NavigatorRepository,
    private val pairingHelper: LaylaPairingHelper,
    private val coroutineScopes: CoroutineScopes,
    private val cfuUpdateManager: CFUUpdateManager,
    private val laylaManifestMemCache: LaylaManifestMemCache,
    private val laylaRemapDiskCache: LaylaRemapDiskCache,
    private val dataRepository: DataRepository,
    private val laylaScanRepository: LaylaScanRepository,
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionReader: FirmwareVersionReader = LaylaMultiFirmwareVersionReaderImpl(
        bleProvider,
        command = V3CommonWriteBytesCommand(ProtocolType.RAZER_V1, byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x81.toByte(), 0x00, 0x00))
    ),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        firmwareVersionReader
    ),
    private val remapProvider: LaylaRemapProvider = LaylaRemapProviderImpl(
        bleProvider = bleProvider,
        laylaManifestMemCache = laylaManifestMemCache,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        localeUtils = localeUtils,
        laylaRemapDiskCache = laylaRemapDiskCache
    ),
    private val linkProvider: LaylaLinkProvider = LaylaLinkProviderImpl(
        bleProvider = bleProvider,
        textUtils = textUtils,
        laylaScanRepository = laylaScanRepository,
        laylaManifestMemCache = laylaManifestMemCache
    ),
    private val cfuProvider: CFUProvider = CFUProviderImpl(cloudDevice, cfuUpdateManager),
    private val indicatorGuideProvider: IndicatorGuideProvider = IndicatorGuideProviderImpl(textUtils),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider,
        V3CommonWriteBytesCommand(ProtocolType.RAZER_V1, byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x82.toByte(), 0x00, 0x00))
    )
) : RazerDeviceManager(navigatorRepository, bleProvider, coroutineScopes = coroutineScopes), DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    LaylaRemapProvider,
    LaylaLinkProvider,
    RazerDeviceSerialNumberReader,
    IndicatorGuideProvider,
    CFUProvider,
    FirmwareVersionProvider {
    // Written only by connectDevice. It is true when the device was bonded before the call or
    // became bonded after the pairing request, and false when bonding failed.
    var isDeviceAlreadyBonded = false

    // Keeps the five most recent valid packets for collectors that subscribe later. tryEmit never
    // suspends; if a slow collector lets the replay and extra buffers fill, tryEmit returns false
    // and that packet is lost.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    init {
        Timber.d("registerDataReceivedCallback")
        // Registered in init, so packet routing is in place from construction onward, before
        // connect is called.
        bleProvider.setDataReceivedCallback(DataCallback())
    }

    // An inner class, so every received packet reaches this manager's notifications flow.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            // A null payload becomes an empty array, so it falls into the short-packet branch and
            // is only logged.
            val bytes = data.value ?: byteArrayOf()
            when {
                // Packets shorter than three bytes are dropped. A two-byte packet, for example, is
                // logged as invalid and never emitted.
                bytes.size < 3 -> {
                    Timber.d("Invalid data received: bytes=${bytes.toHexString()}")
                }

                else -> {
                    Timber.d("Valid data received: device=${device.address} bytes=${bytes.toHexString()}")
                    // Emits the original Data object together with its device, not the bytes copy
                    // made above.
                    notifications.tryEmit(device to data)
                }
            }
        }
    }

    private suspend fun disconnectDevice(bleProvider: BleProvider) {
        bleProvider.silentDisconnectDevice()
        delay(50L)
    }

    private suspend fun downloadAndCacheLaylaManifest() {
        Timber.i("Getting Layla Manifest from Server")
        // A Left result is logged with its payload and then ignored, so a failed manifest download
        // does not fail connect.
        when (val result = dataRepository.downloadAndCacheLaylaManifest()) {
            is Either.Left -> Timber.d("Getting Layla Manifest ${result.a}")
            is Either.Right -> Timber.i("Getting Layla Manifest from Server Success")
        }
    }

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuProvider.checkForCFUUpdate(deviceId)
    }

    private fun setupIndicatorGuide() {
        Timber.d("setup Indicator Guide Feature UI Setup -> Start")
        // Replacing the item in place keeps its position, and appending happens only when the item
        // is absent. Repeated setup calls therefore never duplicate the entry; setupLink and
        // setupRemap follow the same pattern.
        val index =
            listItems.indexOfFirst { it.id == FeatureIds.FEATURE_LAYLA_INDICATOR_GUIDE }
        if (index == -1) {
            listItems.add(indicatorGuideFeature)
        } else {
            listItems[index] = indicatorGuideFeature
        }
        Timber.d("setup Indicator Guide Feature UI Setup -> End")
    }

    private fun setupLink() {
        Timber.d("setup Link Feature UI Setup -> Start")
        val index =
            listItems.indexOfFirst { it.id == FeatureIds.FEATURE_LINK_DEVICE }
        if (index == -1) {
            listItems.add(linkFeature)
        } else {
            listItems[index] = linkFeature
        }
        Timber.d("setup Link Feature UI Setup -> End")
    }

    private fun setupRemap() {
        Timber.d("setup Remap Feature UI Setup -> Start")
        val index =
            listItems.indexOfFirst { it.id == FeatureIds.FEATURE_LAYLA_REMAP }
        if (index == -1) {
            listItems.add(remapFeature)
        } else {
            listItems[index] = remapFeature
        }
        Timber.d("setup Remap Feature UI Setup -> End")
    }

    private fun setupSettingsFeatures() {
        // Publishes a snapshot copy, so later changes to settingsListItems do not show up until
        // this method runs again.
        _settingsListItemState.update {
            it.copy(settingsListItems.toList())
        }
    }

    override fun sendAction(action: SettingFeatureAction) {

    }

    override fun sendAction(action: FeatureAction) {

    }

    override suspend fun connect(razerDevice: RazerDevice) {
        // The device is stored before anything else, so unpairDevice can use it later. The cast
        // throws if the device is not a SingleDevice.
        _razerDevice = razerDevice
        val bleDevice = (_razerDevice!! as RazerDevice.SingleDevice).bleDevice

        // The manifest download runs after connectDevice returns, even when bonding failed and no
        // connection was made. It is skipped only when connectDevice throws.
        connectDevice(bleProvider, bleDevice)
        downloadAndCacheLaylaManifest()
    }

    override suspend fun connectDevice(bleProvider: BleProvider, bleDevice: BleDevice) {
        // If the device is not yet bonded, the code asks for pairing, waits a fixed 1000 ms, then
        // checks again. If the device is still unbonded, the method returns without connecting and
        // without an error; isDeviceAlreadyBonded is left false.
        if (pairingHelper.containsBondedDevice(bleDevice.address)) {
            Timber.d("Device is already bonded")
            isDeviceAlreadyBonded = true
        } else {
            isDeviceAlreadyBonded = false
            Timber.d("Bonding device")
            pairingHelper.pairToAndroidSystemIfRequired(bleDevice.address)
            delay(1000)
            if (pairingHelper.containsBondedDevice(bleDevice.address)) {
                Timber.d("Bonding device success")
                isDeviceAlreadyBonded = true
            } else {
                Timber.d("Bonding device failed")
                return
            }
        }

        Timber.d("Connecting to device: ${bleDevice.address}")
        // A Left result is logged as connected. A Right result's throwable is logged and rethrown,
        // so it propagates out of connect.
        when (val result = bleProvider.connectDevice(bleDevice.address)) {
            is Either.Left -> Timber.d("Connected")
            is Either.Right -> {
                Timber.e(result.b, "Connection failed after all retries")
                throw result.b
            }
        }
    }

    override fun copyRemap(profileId: Int) {
        remapProvider.copyRemap(profileId)
    }

    override suspend fun disconnect() {
        disconnectDevice(bleProvider)
    }

    override val cfuUpdateURL: String
        get() = cfuProvider.cfuUpdateURL

    override fun dismissCFUUpdate() {
        cfuProvider.dismissCFUUpdate()
    }

    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes

    override val firmwareVersions: List<Version>
        get() = firmwareVersionProvider.firmwareVersions

    override fun getFirmwareVersionFeature(
        productName: String, editionName: String, firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    override val indicatorGuideFeature: FeatureItem
        get() = indicatorGuideProvider.indicatorGuideFeature

    override val laylaLinkState
        get() = linkProvider.laylaLinkState

    override val laylaRemapState
        get() = remapProvider.laylaRemapState

    override val linkFeature: FeatureItem
        get() = linkProvider.linkFeature

    // False, so the dashboard does not read settings on its own; this manager's readDeviceSettings
    // does the reading.
    override val readSettingsInDashboard: Boolean
        get() = false

    override val remapFeature: FeatureItem
        get() = remapProvider.remapFeature

    override val serialNumber: String
        get() = serialNumberReader.serialNumber

    // Does work only while _isConnected is true, so repeated disconnect events are handled once.
    // The link item is refreshed first; then the settings list is cleared and an empty list is
    // published.
    override fun handleDisconnectedState() {
        when {
            _isConnected -> {
                updateDashboardFeatureState(FeatureIds.FEATURE_LINK_DEVICE)
                Timber.d("handleDisconnectedState")
                _isConnected = false
                _connectionState.update {
                    ConnectionState.Disconnected
                }
                settingsListItems.clear()
                _settingsListItemState.update {
                    it.copy(featureItems = mutableListOf())
                }
            }
        }
    }

    // Unlike handleDisconnectedState, this runs without checking _isConnected and reports
    // SilentDisconnect with an empty string.
    override fun handleSilentDisconnectState() {
        updateDashboardFeatureState(FeatureIds.FEATURE_LINK_DEVICE)
        _isConnected = false
        _connectionState.update {
            ConnectionState.SilentDisconnect("")
        }
        settingsListItems.clear()
        _settingsListItemState.update {
            it.copy(featureItems = mutableListOf())
        }
    }

    override suspend fun linkDevice(devices: List<Pair<Int, Int>>) {
        linkProvider.linkDevice(devices)
    }

    override suspend fun pairDevice() {

    }

    // The reads run one after another: firmware, then link without a scan, then remap, then the
    // update check. The serial number is not read here.
    override suspend fun readDeviceSettings() {
        Timber.d("readDeviceSettings -> Started")

        readFirmwareVersion()
        readLaylaLink(false)
        readLaylaRemap()
        checkForCFUUpdate(cloudDevice.deviceId.toInt())

        Timber.d("readAllSettings -> End")
        // The dashboard and settings lists are built only after every read has finished, so the
        // FeatureItems they copy reflect the data just read.
        setupDashboardFeatures()
        setupSettingsFeatures()
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override suspend fun readLaylaLink(withScan: Boolean) {
        linkProvider.readLaylaLink(withScan)
    }

    override suspend fun readLaylaRemap() {
        remapProvider.readLaylaRemap()
    }

    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }

    override fun resetRemap(profileId: Int) {
        remapProvider.resetRemap(profileId)
    }

    override suspend fun setRemap(profileId: Int, actionKey: String, eventKey: String) {
        remapProvider.setRemap(profileId, actionKey, eventKey)
    }

    override suspend fun setToMasterMode() {
        linkProvider.setToMasterMode()
    }

    // On the first call this order sets the order of appended items. Starting from a list without
    // them, link, remap and indicator guide end up after any existing items, in that order.
    fun setupDashboardFeatures() {
        Timber.d("setupDashboardFeatures -> Started")

        setupLink()
        setupRemap()
        setupIndicatorGuide()
        // Publishes a copy of listItems, so the emitted state does not change when listItems is
        // edited later.
        _dashboardlistItemState.update {
            it.copy(listItems.toList())
        }
        Timber.d("setupDashboardFeatures -> End")
    }

    fun unpairDevice() {
        try {
            // The non-null assertion and the cast sit inside the try. If connect was never called,
            // the resulting exception is caught and logged like any unpair error.
            pairingHelper.unPairDevice((_razerDevice!! as RazerDevice.SingleDevice).bleDevice.address)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Only the link and remap items are refreshed. Any other id that is present in the list is
    // logged as an error, and the list is republished unchanged.
    fun updateDashboardFeatureState(featureIds: FeatureIds) {
        val index = listItems.indexOfFirst { it.id == featureIds }
        // If the id is absent from listItems, nothing is published. Disconnect handling before
        // setupDashboardFeatures has run therefore leaves the dashboard state as it was.
        if (index != -1) {
            when (featureIds) {
                FeatureIds.FEATURE_LINK_DEVICE -> listItems[index] = linkFeature

                FeatureIds.FEATURE_LAYLA_REMAP -> listItems[index] = remapFeature

                else -> Timber.e("featureEnums = $featureIds")
            }
            _dashboardlistItemState.update {
                it.copy(listItems.toList())
            }
        }
    }
}

package com.daltanor.device

import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.ClassicMacUtilsImpl
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.LaylaPairingHelperImpl
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.DataLayer
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl
import com.daltanor.data.datasource.disk.CurrentChromaEffectDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.bluetooth.data.mapper.LaylaSupportedBleDeviceMapper
import com.daltanor.device.di.DeviceManagerModule
import com.daltanor.device.di.DeviceManagerModule_ProvidesDeviceManagerFactoryFactory
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory
import com.daltanor.di.NetworkModule
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCacheImpl
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The device layer joined as the app's Hilt component joins it: the family factories that the
 * device tests use (BlackShark, Kraken, Leviathan, Hammerhead, Layla), field-injected as their `_MembersInjector`s do, handed to [DeviceManagerFactory] through
 * `DeviceManagerModule`'s generated factory, over the data layer with the cloud stand-in.
 */
class DeviceLayer(val data: DataLayer = DataLayer()) : AutoCloseable {
    private fun <T> lazy(value: T) = Lazy { value }
    private val context = data.context
    private val fileUtils = FileUtils()
    private val textUtils = TextUtils(context)
    val navigator = NavigatorRepositoryImpl()
    private val pairingHelper = PairingHelperImpl(context, SystemUtils(context), data.scopes)
    private val cfuUpdateManager = NetworkModule().run {
        provideCfuManager(context, data.scopes, provideCFUJsonUrl(data.environment, "Common"), data.json, data.okHttpClient)
    }
    private val extraConfigProviderFactory = ExtraConfigProviderFactory()
    private val firmwareDownloader = FirmwareDownloaderRepositoryImpl(data.okHttpClient, data.scopes)
    private val analyticsHelper = object : AnalyticsHelper {
        override fun logAnalyticsEvent(
            eventCategory: String, eventAction: String, eventValue: Int, eventLabel: String, eventDimension: JSONObject,
        ) = Unit
        override fun logChromaEffectAnalytics(chromaEffect: ChromaEffect) = Unit
    }

    private val blackShark = BlackSharkDeviceManagerFactory().apply {
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
        cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
        sharedPreferencesUtils = lazy(data.prefs)
        analyticsHelper = lazy(this@DeviceLayer.analyticsHelper)
        dataRepository = lazy(data.dataRepository)
        firmwareManifestDiskCache = lazy(data.firmwareManifestDiskCache)
        firmwareDownloaderRepository = lazy(firmwareDownloader)
        networkStateRepository = lazy(data.networkState)
        context = lazy(this@DeviceLayer.context)
        fileReader = lazy(FileReader())
        fileUtils = lazy(this@DeviceLayer.fileUtils)
        zipUtils = lazy(ZipUtils(this@DeviceLayer.fileUtils))
        coroutineScopes = lazy(data.scopes)
        navigatorRepository = lazy(navigator)
        localeUtils = lazy(data.localeUtils)
        textUtils = lazy(this@DeviceLayer.textUtils)
        crcUtils = lazy(CRCUtils())
        pairingHelper = lazy(this@DeviceLayer.pairingHelper)
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        extraConfigProviderFactory = lazy(this@DeviceLayer.extraConfigProviderFactory)
        cfuUpdateManager = lazy(this@DeviceLayer.cfuUpdateManager)
    }

    private val kraken = KrakenDeviceManagerFactory().apply {
        context = lazy(this@DeviceLayer.context)
        chromaConfigDiskCache = lazy(data.chromaConfigDiskCache)
        chromaColorListDiskCache = lazy(ChromaColorListDiskCacheImpl(data.jsonCacheDao, data.json))
        chromaModeHelper = lazy(ChromaModeHelper(this@DeviceLayer.textUtils))
        dataRepository = lazy(data.dataRepository)
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        firmwareManifestDiskCache = lazy(data.firmwareManifestDiskCache)
        navigatorRepository = lazy(navigator)
        coroutineScopes = lazy(data.scopes)
        textUtils = lazy(this@DeviceLayer.textUtils)
        colorUtils = lazy(ColorUtils())
        crcUtils = lazy(CRCUtils())
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        sharedPreferencesUtils = lazy(data.prefs)
        extraConfigProviderFactory = lazy(this@DeviceLayer.extraConfigProviderFactory)
        pairingHelper = lazy(this@DeviceLayer.pairingHelper)
        analyticsHelper = lazy(this@DeviceLayer.analyticsHelper)
        zipUtils = lazy(ZipUtils(this@DeviceLayer.fileUtils))
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        fileReader = lazy(FileReader())
        fileUtils = lazy(this@DeviceLayer.fileUtils)
        firmwareDownloaderRepository = lazy(firmwareDownloader)
        networkStateRepository = lazy(data.networkState)
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
        cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        cfuUpdateManager = lazy(this@DeviceLayer.cfuUpdateManager)
        localeUtils = lazy(data.localeUtils)
    }

    private val layla = LaylaDeviceManagerFactory().apply {
        context = lazy(this@DeviceLayer.context)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        pairingHelper = lazy(LaylaPairingHelperImpl(this@DeviceLayer.context, SystemUtils(this@DeviceLayer.context), data.scopes))
        textUtils = lazy(this@DeviceLayer.textUtils)
        navigatorRepository = lazy(navigator)
        laylaManifestMemCache = lazy(data.laylaManifestMemCache)
        laylaRemapDiskCache = lazy(LaylaRemapDiskCacheImpl(data.jsonCacheDao, data.json))
        dataRepository = lazy(data.dataRepository)
        localeUtils = lazy(data.localeUtils)
        laylaScanRepository = lazy(LaylaScanRepositoryImpl(this@DeviceLayer.context, LaylaSupportedBleDeviceMapper(), data.laylaManifestMemCache))
        cfuUpdateManager = lazy(this@DeviceLayer.cfuUpdateManager)
        coroutineScopes = lazy(data.scopes)
        extraConfigProviderFactory = lazy(this@DeviceLayer.extraConfigProviderFactory)
    }

    private val leviathan = LeviathanDeviceManagerFactory().apply {
        coroutineScopes = lazy(data.scopes)
        context = lazy(this@DeviceLayer.context)
        analyticsHelper = lazy(this@DeviceLayer.analyticsHelper)
        textUtils = lazy(this@DeviceLayer.textUtils)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        currentChromaEffectDiskCache = lazy(CurrentChromaEffectDiskCacheImpl(data.prefs))
        extraConfigProviderFactory = lazy(this@DeviceLayer.extraConfigProviderFactory)
        chromaColorListDiskCache = lazy(ChromaColorListDiskCacheImpl(data.jsonCacheDao, data.json))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        chromaModeHelper = lazy(ChromaModeHelper(this@DeviceLayer.textUtils))
        colorUtils = lazy(ColorUtils())
        navigatorRepository = lazy(navigator)
        chromaConfigDiskCache = lazy(data.chromaConfigDiskCache)
        cfuUpdateManager = lazy(this@DeviceLayer.cfuUpdateManager)
    }

    private val hammerhead = HammerheadDeviceManagerFactory().apply {
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
        cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
        chromaConfigDiskCache = lazy(data.chromaConfigDiskCache)
        chromaColorListDiskCache = lazy(ChromaColorListDiskCacheImpl(data.jsonCacheDao, data.json))
        chromaModeHelper = lazy(ChromaModeHelper(this@DeviceLayer.textUtils))
        colorUtils = lazy(ColorUtils())
        sharedPreferencesUtils = lazy(data.prefs)
        analyticsHelper = lazy(this@DeviceLayer.analyticsHelper)
        dataRepository = lazy(data.dataRepository)
        firmwareManifestDiskCache = lazy(data.firmwareManifestDiskCache)
        firmwareDownloaderRepository = lazy(firmwareDownloader)
        networkStateRepository = lazy(data.networkState)
        context = lazy(this@DeviceLayer.context)
        fileReader = lazy(FileReader())
        fileUtils = lazy(this@DeviceLayer.fileUtils)
        zipUtils = lazy(ZipUtils(this@DeviceLayer.fileUtils))
        coroutineScopes = lazy(data.scopes)
        navigatorRepository = lazy(navigator)
        localeUtils = lazy(data.localeUtils)
        textUtils = lazy(this@DeviceLayer.textUtils)
        crcUtils = lazy(CRCUtils())
        pairingHelper = lazy(this@DeviceLayer.pairingHelper)
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        extraConfigProviderFactory = lazy(this@DeviceLayer.extraConfigProviderFactory)
        cfuUpdateManager = lazy(this@DeviceLayer.cfuUpdateManager)
    }

    private fun <T> provider(value: T) = Provider { value }

    /** The app's one entry to device managers, made by the module's generated factory. */
    val factory: DeviceManagerFactory = DeviceManagerModule_ProvidesDeviceManagerFactoryFactory.create(
        DeviceManagerModule(), provider(data.knownDevicesDiskCache), provider(null), provider(hammerhead), provider(leviathan),
        provider(null), provider(kraken), provider(blackShark), provider(null), provider(layla),
    ).get()

    init {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
    }

    /**
     * A known, selected device at [address]: the cloud catalogue entry [cloudKey] stands for its
     * product (the factories only look the key up there).
     */
    fun knownDevice(key: DeviceManagerKey, address: String, cloudKey: String = "kraken_v3_pro"): RazerDevice.SingleDevice {
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = key, deviceKey = cloudKey, productName = key.name, editionName = "", rssi = -40,
            addressHash = address.hashCode(), scanParams = emptyList(), isSelected = true, lastConnectedTimeStamp = 0L,
            localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(cloudKey, address, 0, 0, 0, false, false, false, false, -40),
        )
        runBlocking { data.knownDevicesDiskCache.addDevice(device) }
        return device
    }

    override fun close() = data.close()
}

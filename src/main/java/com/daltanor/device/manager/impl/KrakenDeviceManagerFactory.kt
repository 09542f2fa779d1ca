/*
 * Builds the device manager for a Kraken headset, choosing the manager class, BLE provider and
 * lighting defaults from the device's manager key and, for one key, its device key. Dependencies
 * come in as untyped dagger Lazy fields that must all be assigned before use; each builder calls
 * get() and casts the result to the type the constructor needs. provideDeviceManager is the only
 * public entry point: it calls one of two private builders, and each of those looks up the
 * CloudDevice and builds a zip firmware manager. Every call builds new manager, BLE provider and
 * firmware manager objects, while the injected dependencies come from the Lazy holders.
 */
package com.daltanor.device.manager.impl

import android.content.Context
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseHeadsetBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.razer.RazerV4BleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.firmware.manager.ZipFileFirmwareManagerRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.kraken.kitty.KrakenDeviceManager
import com.daltanor.device.manager.impl.kraken.kitty.KrakenV3ProDeviceManager
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.FirmwareLocation
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import java.util.UUID
import dagger.Lazy

/**
 * Has no constructor dependencies, so a caller or injector must assign every lateinit field below
 * before calling provideDeviceManager.
 */
class KrakenDeviceManagerFactory {
    /**
     * Every dependency field has the type Lazy<*>, so type checks happen only at the cast after
     * get(); a wrong binding fails with ClassCastException when a builder runs, and an unset field
     * fails with UninitializedPropertyAccessException. With dagger's Lazy, repeated get() calls on
     * one holder return the same instance, so managers built from the same factory share these
     * dependencies.
     */
    lateinit var context: Lazy<*>
    lateinit var chromaConfigDiskCache: Lazy<*>
    lateinit var chromaColorListDiskCache: Lazy<*>
    lateinit var chromaModeHelper: Lazy<*>
    lateinit var dataRepository: Lazy<*>
    lateinit var knownDevicesDiskCache: Lazy<*>
    lateinit var cloudDeviceDiskCache: Lazy<*>
    lateinit var firmwareManifestDiskCache: Lazy<*>
    lateinit var navigatorRepository: Lazy<*>
    lateinit var coroutineScopes: Lazy<*>
    lateinit var textUtils: Lazy<*>
    lateinit var colorUtils: Lazy<*>
    lateinit var crcUtils: Lazy<*>
    lateinit var classicMacUtils: Lazy<*>
    lateinit var sharedPreferencesUtils: Lazy<*>
    lateinit var extraConfigProviderFactory: Lazy<*>
    lateinit var pairingHelper: Lazy<*>
    lateinit var analyticsHelper: Lazy<*>
    lateinit var zipUtils: Lazy<*>
    lateinit var audioWiseVersionMapper: Lazy<*>
    lateinit var fileReader: Lazy<*>
    lateinit var fileUtils: Lazy<*>
    lateinit var firmwareDownloaderRepository: Lazy<*>
    lateinit var networkStateRepository: Lazy<*>
    lateinit var v4ProtocolUtils: Lazy<*>
    lateinit var cloudV2EqualizerListDiskCache: Lazy<*>
    lateinit var cloudV2EqualizerLabelDiskCache: Lazy<*>
    lateinit var appEnvironmentDiskCache: Lazy<*>
    lateinit var cfuUpdateManager: Lazy<*>
    lateinit var localeUtils: Lazy<*>

    /**
     * Builds a new firmware manager for each device manager, limited to the six listed firmware
     * types and to the single firmware location. It calls getCloudDevice again, so each manager
     * built here triggers two disk-cache lookups for the same device key.
     */
    private fun getAdZipFirmwareManager(bleDevice: BleDevice) = ZipFileFirmwareManagerRepositoryImpl(
        context = context.get() as Context,
        networkStateRepository = networkStateRepository.get() as NetworkStateRepository,
        firmwareDownloaderRepository = firmwareDownloaderRepository.get() as FirmwareDownloaderRepository,
        fileUtils = fileUtils.get() as FileUtils,
        fileReader = fileReader.get() as FileReader,
        zipUtils = zipUtils.get() as ZipUtils,
        audioWiseVersionMapper = audioWiseVersionMapper.get() as AudioWiseVersionMapper,
        firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
        cloudDevice = getCloudDevice(bleDevice),
        firmwareTypes = listOf(FirmwareType.MC, FirmwareType.DC, FirmwareType.D2, FirmwareType.DP, FirmwareType.CT, FirmwareType.AD),
        firmwareLocationOrder = listOf(FirmwareLocation.SINGLE),
        coroutineScopes = coroutineScopes.get() as CoroutineScopes
    )

    /**
     * Looks the device up in the cloud device disk cache by the BLE device's deviceKey; whatever
     * that cache returns for an unknown key reaches both the manager and its firmware manager.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice = (cloudDeviceDiskCache.get() as CloudDeviceDiskCache).getDevice(bleDevice.deviceKey)

    /**
     * Builds the manager used for the two KRAKEN_BT keys; the only difference between those keys
     * is the maxBrightness value passed through unchanged.
     */
    private fun getKrakenDeviceManager(bleDevice: BleDevice, maxBrightness: Int): KrakenDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)

        // Its BLE provider is an AudioWiseHeadsetBleProviderImpl created per call with a fixed
        // service UUID and the shared crcUtils, so two managers built here never share a BLE
        // provider object.
        return KrakenDeviceManager(
            textUtils = textUtils.get() as TextUtils,
            navigatorRepository = navigatorRepository.get() as NavigatorRepository,
            dataRepository = dataRepository.get() as DataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils.get() as CRCUtils,
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get() as Context,
                coroutineScopes = coroutineScopes.get() as CoroutineScopes,
                crcUtils = crcUtils.get() as CRCUtils,
                serviceUUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a")
            ),
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper,
            colorUtils = colorUtils.get() as ColorUtils,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            classicMacUtils = classicMacUtils.get() as ClassicMacUtils,
            pairingHelper = pairingHelper.get() as PairingHelper,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = (extraConfigProviderFactory.get() as ExtraConfigProviderFactory),
            maxBrightness = maxBrightness
        )
    }

    /**
     * Builds the manager for KRAKEN_V3_PRO devices, using the V4 BLE provider and the extra
     * equalizer, CFU and locale dependencies that the other builder does not pass.
     * defaultStaticIntensity defaults to 255, and all three calls in provideDeviceManager leave it
     * at that value.
     */
    private fun getKrakenV4DeviceManager(bleDevice: BleDevice, defaultStaticColor: Int, defaultStaticIntensity: Int = 255): KrakenV3ProDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        // Unlike the builder above, the RazerV4BleProviderImpl here gets no crcUtils, although
        // crcUtils still goes to the manager itself.
        return KrakenV3ProDeviceManager(
            textUtils = textUtils.get() as TextUtils,
            navigatorRepository = navigatorRepository.get() as NavigatorRepository,
            dataRepository = dataRepository.get() as DataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils.get() as CRCUtils,
            razerBleManager = RazerV4BleProviderImpl(
                context = context.get() as Context,
                coroutineScopes = coroutineScopes.get() as CoroutineScopes,
                serviceUUID = UUID.fromString("52401523-f97c-7f90-0e7f-6c6f4e36db1c")
            ),
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache.get() as CloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache.get() as CloudV2EqualizerLabelDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper,
            colorUtils = colorUtils.get() as ColorUtils,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            pairingHelper = pairingHelper.get() as PairingHelper,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils.get() as V4ProtocolUtils,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper,
            cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager,
            localeUtils = localeUtils.get() as LocaleUtils,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = (extraConfigProviderFactory.get() as ExtraConfigProviderFactory),
            defaultStaticColor = defaultStaticColor,
            defaultStaticIntensity = defaultStaticIntensity
        )
    }

    /**
     * Maps a RazerDevice to a new DeviceManager on each call. It throws IllegalStateException for
     * any device that is not a SingleDevice and for any manager key not listed below.
     */
    fun provideDeviceManager(
        razerDevice: RazerDevice,
    ): DeviceManager {
        // Only SingleDevice carries the bleDevice and deviceManagerKey read below; any other
        // RazerDevice subtype skips this block and reaches the error at the end.
        if (razerDevice is RazerDevice.SingleDevice) {
            val bleDevice = razerDevice.bleDevice
            val deviceManagerKey = razerDevice.deviceManagerKey

            // The when is used as the return value, so each supported key must yield a
            // DeviceManager and the else branch must throw.
            return when (deviceManagerKey) {
                // KRAKEN_BT passes maxBrightness 255.
                DeviceManagerKey.KRAKEN_BT -> getKrakenDeviceManager(bleDevice, maxBrightness = 255)

                // Uses the same manager class as KRAKEN_BT and changes only the brightness
                // ceiling, 153 instead of 255.
                DeviceManagerKey.KRAKEN_BT_LOW_BRIGHTNESS -> getKrakenDeviceManager(bleDevice, maxBrightness = 153)

                // Within this key the manager class is the same, and only the defaultStaticColor
                // passed to the builder depends on the device key.
                DeviceManagerKey.KRAKEN_V3_PRO -> {
                    // Compares razerDevice.deviceKey with exact string literals, so any other or
                    // misspelled key falls to the else branch. For example "kraken_v3_pro_quartz"
                    // gets 0xffffff, "kraken_v3_pro_white" gets 0xff3345, and any other key gets
                    // 0x00ff00.
                    when (razerDevice.deviceKey) {
                        "kraken_v3_pro_quartz" -> getKrakenV4DeviceManager(
                            razerDevice.bleDevice,
                            defaultStaticColor = 0xffffff
                        )

                        "kraken_v3_pro_white" -> getKrakenV4DeviceManager(
                            razerDevice.bleDevice,
                            defaultStaticColor = 0xff3345
                        )

                        else -> getKrakenV4DeviceManager(razerDevice.bleDevice, defaultStaticColor = 0x00ff00)
                    }
                }

                else -> error("DeviceManagerKey not supported")
            }
        }

        // Reached only when razerDevice is not a SingleDevice, because every path inside the if
        // block either returns or throws; error() throws IllegalStateException with the same
        // message as the unsupported-key case.
        error("DeviceManagerKey not supported")
    }
}

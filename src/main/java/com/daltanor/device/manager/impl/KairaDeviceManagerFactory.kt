/*
 * Builds the device manager that drives a Kaira-family headset from a RazerDevice description.
 * provideDeviceManager accepts only single devices, reads the deviceManagerKey and hands the
 * BleDevice to one of two builders: a base Kaira one or a Pro one that adds chroma lighting
 * dependencies. Both builders resolve the injected Lazy fields with get(), look up the CloudDevice
 * by the device key, and construct a fresh BLE provider and a fresh zip firmware manager for each
 * call. Any other device shape or key ends in an IllegalStateException.
 */
package com.daltanor.device.manager.impl

import android.content.Context
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseHeadsetBleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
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
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.firmware.manager.ZipFileFirmwareManagerRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.kaira.KairaHSDeviceManager
import com.daltanor.device.manager.impl.kaira.KairaProHSDeviceManager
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
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import java.util.UUID
import dagger.Lazy

/**
 * Keeps no state between calls apart from its injected Lazy fields. A dagger Lazy returns the same
 * value on every get(), so all managers built by one factory share those dependencies. The BLE
 * provider and firmware manager are created anew for each manager.
 */
class KairaDeviceManagerFactory {

    /**
     * Every dependency is held as a Lazy and resolved with get() only when a manager
     * is built, so all of these fields must be assigned before provideDeviceManager is first
     * called.
     */
    lateinit var context: Lazy<Context>

    lateinit var networkStateRepository: Lazy<NetworkStateRepository>

    lateinit var firmwareDownloaderRepository: Lazy<FirmwareDownloaderRepository>

    lateinit var fileReader: Lazy<FileReader>

    lateinit var fileUtils: Lazy<FileUtils>

    lateinit var zipUtils: Lazy<ZipUtils>

    lateinit var audioWiseVersionMapper: Lazy<AudioWiseVersionMapper>

    lateinit var crcUtils: Lazy<CRCUtils>

    lateinit var chromaModeHelper: Lazy<ChromaModeHelper>

    lateinit var colorUtils: Lazy<ColorUtils>

    lateinit var textUtils: Lazy<TextUtils>

    lateinit var classicMacUtils: Lazy<ClassicMacUtils>

    lateinit var pairingHelper: Lazy<PairingHelper>

    lateinit var sharedPreferencesUtils: Lazy<SharedPreferencesUtils>

    lateinit var analyticsHelper: Lazy<AnalyticsHelper>

    lateinit var cfuUpdateManager: Lazy<CFUUpdateManager>

    lateinit var extraConfigProviderFactory: Lazy<ExtraConfigProviderFactory>

    lateinit var appEnvironmentDiskCache: Lazy<AppEnvironmentDiskCache>

    // --------------------------------- DiskCaches ---------------------------------------

    lateinit var cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>

    /**
     * Handed both to the zip firmware manager and to the device manager itself, so both read the
     * same manifest cache instance.
     */
    lateinit var firmwareManifestDiskCache: Lazy<FirmwareManifestDiskCache>

    lateinit var chromaConfigDiskCache: Lazy<ChromaConfigDiskCache>

    lateinit var chromaColorListDiskCache: Lazy<ChromaColorListDiskCache>

    lateinit var knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>

    // ----------------------------------- Other -------------------------------------

    lateinit var dataRepository: Lazy<DataRepository>

    lateinit var navigatorRepository: Lazy<NavigatorRepository>

    lateinit var coroutineScopes: Lazy<CoroutineScopes>

    /**
     * The firmware manager is limited to FirmwareType.AD and searches only
     * FirmwareLocation.SINGLE. A model that needs other firmware types or locations needs its own
     * builder with different lists. It calls getCloudDevice again, so building one manager reads
     * the cloud device cache twice for the same key.
     */
    private fun getAdZipFirmwareManager(bleDevice: BleDevice): ZipFileFirmwareManagerRepositoryImpl {
        return ZipFileFirmwareManagerRepositoryImpl(
            context = context.get(),
            networkStateRepository = networkStateRepository.get(),
            firmwareDownloaderRepository = firmwareDownloaderRepository.get(),
            fileReader = fileReader.get(),
            fileUtils = fileUtils.get(),
            zipUtils = zipUtils.get(),
            audioWiseVersionMapper = audioWiseVersionMapper.get(),
            firmwareManifestDiskCache = firmwareManifestDiskCache.get(),
            cloudDevice = getCloudDevice(bleDevice),
            firmwareTypes = listOf(FirmwareType.AD),
            firmwareLocationOrder = listOf(FirmwareLocation.SINGLE),
            coroutineScopes = coroutineScopes.get()
        )
    }

    /**
     * Looks the device up purely by bleDevice.deviceKey. What happens for a key the cache does not
     * hold is up to CloudDeviceDiskCache, since this method adds no check of its own.
     */
    private fun getCloudDevice(bleDevice: BleDevice): com.daltanor.domain.model.cloudmanifest.CloudDevice {
        return  cloudDeviceDiskCache.get().getDevice(bleDevice.deviceKey)
    }

    /**
     * Used for the Xbox, PlayStation and plain Kaira keys. Unlike the Pro builder, it passes no
     * chroma config, colour list, chroma mode helper or colour utils. The BLE provider is built
     * inline instead of injected, so each manager owns its own connection object.
     */
    private fun getKairaDeviceManager(bleDevice: BleDevice): KairaHSDeviceManager {
        return KairaHSDeviceManager(
            cloudDevice = getCloudDevice(bleDevice),
            dataRepository = dataRepository.get(),
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get(),
                coroutineScopes = coroutineScopes.get(),
                crcUtils = crcUtils.get(),
                serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
            ),
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            firmwareManifestDiskCache = firmwareManifestDiskCache.get(),
            navigatorRepository = navigatorRepository.get(),
            coroutineScopes = coroutineScopes.get(),
            textUtils = textUtils.get(),
            sharedPreferencesUtils = sharedPreferencesUtils.get(),
            crcUtils = crcUtils.get(),
            classicMacUtils = classicMacUtils.get(),
            pairingHelper = pairingHelper.get(),
            cfuUpdateManager = cfuUpdateManager.get(),
            knownDevicesDiskCache = knownDevicesDiskCache.get(),
            cloudDeviceDiskCache = cloudDeviceDiskCache.get(),
            analyticsHelper = analyticsHelper.get(),
            extraConfigProviderFactory = extraConfigProviderFactory.get(),
            appEnvironmentDiskCache = appEnvironmentDiskCache.get()
        )
    }

    /**
     * Takes the same arguments as the Kaira builder plus the four chroma-related dependencies, so
     * the Pro manager can handle lighting. Keep the shared arguments in step with
     * getKairaDeviceManager when either constructor changes.
     */
    private fun getKairaProDeviceManager(bleDevice: BleDevice): KairaProHSDeviceManager {
        return KairaProHSDeviceManager(
            cloudDevice = getCloudDevice(bleDevice),
            dataRepository = dataRepository.get(),
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get(),
                coroutineScopes = coroutineScopes.get(),
                crcUtils = crcUtils.get(),
                serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
            ),
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            firmwareManifestDiskCache = firmwareManifestDiskCache.get(),
            navigatorRepository = navigatorRepository.get(),
            coroutineScopes = coroutineScopes.get(),
            textUtils = textUtils.get(),
            chromaConfigDiskCache = chromaConfigDiskCache.get(),
            chromaColorListDiskCache = chromaColorListDiskCache.get(),
            chromaModeHelper = chromaModeHelper.get(),
            sharedPreferencesUtils = sharedPreferencesUtils.get(),
            colorUtils = colorUtils.get(),
            crcUtils = crcUtils.get(),
            classicMacUtils = classicMacUtils.get(),
            pairingHelper = pairingHelper.get(),
            knownDevicesDiskCache = knownDevicesDiskCache.get(),
            cloudDeviceDiskCache = cloudDeviceDiskCache.get(),
            cfuUpdateManager = cfuUpdateManager.get(),
            analyticsHelper = analyticsHelper.get(),
            extraConfigProviderFactory = extraConfigProviderFactory.get(),
            appEnvironmentDiskCache = appEnvironmentDiskCache.get()
        )
    }

    /**
     * Maps a device to its manager. For example, a SingleDevice with key KAIRA_PRO_HS_PS goes to
     * getKairaProDeviceManager, while one with KAIRA_HS_XBOX goes to getKairaDeviceManager. Any
     * RazerDevice that is not a SingleDevice, or a key not listed, throws through error().
     */
    fun provideDeviceManager(
        razerDevice: RazerDevice
    ): DeviceManager {
        return when (razerDevice) {
            is RazerDevice.SingleDevice -> {
                val bleDevice = razerDevice.bleDevice
                // Several keys share one builder. The else branch is required because
                // DeviceManagerKey has other values that this factory does not serve.
                when (razerDevice.deviceManagerKey) {
                    DeviceManagerKey.KAIRA_HS_XBOX,
                    DeviceManagerKey.KAIRA,
                    DeviceManagerKey.KAIRA_HS_PS -> {
                        getKairaDeviceManager(
                            bleDevice = bleDevice
                        )
                    }
                    DeviceManagerKey.KAIRA_PRO,
                    DeviceManagerKey.KAIRA_PRO_HS_PS -> {
                        getKairaProDeviceManager(
                            bleDevice = bleDevice
                        )
                    }
                    else -> {
                        // error() throws IllegalStateException, so a caller passing an unsupported
                        // key gets an exception instead of a null manager.
                        error("DeviceManagerKey not supported")
                    }
                }
            }
            else -> {
                // Reached by every RazerDevice variant other than SingleDevice; only single
                // devices carry the bleDevice that the builders need.
                error("DeviceManagerKey not supported")
            }
        }
    }

}

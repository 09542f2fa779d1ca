/*
 * Builds device managers for devices whose DeviceManagerKey is one of the BLACKSHARK_ keys, using
 * dependencies held in dagger.Lazy fields. provideDeviceManager is the entry point. It unwraps a
 * RazerDevice.SingleDevice, switches on its key and calls one of four private builders. Each
 * builder resolves the Lazy fields it needs, creates a fresh BLE provider and a fresh zip-backed
 * firmware manager, and passes them with the shared helpers into a new manager. The CloudDevice
 * comes from the cloud-device disk cache by the BleDevice's deviceKey. Nothing is cached in the
 * factory, so every call yields new objects, and every lateinit field a builder touches must be
 * assigned before the call.
 */
package com.daltanor.device.manager.impl

import android.content.Context

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.lorvevel.BlackSharkBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseHeadsetBleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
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
import com.daltanor.device.manager.impl.blackshark.BlackSharkProPSDeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T1DeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T2DeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T3DeviceManager
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.FirmwareLocation
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import java.util.UUID

import dagger.Lazy

/**
 * Has no constructor parameters; all its dependencies are the public lateinit fields below, which
 * must be set from outside before any builder runs.
 */
public class BlackSharkDeviceManagerFactory {

    /**
     * Each field holds a dagger.Lazy, so the wrapped object is created or looked up on the first
     * get(), and later get() calls on the same Lazy return that same instance. This is why
     * repeated get() calls within one builder share one object. Reading a field that was never
     * assigned throws UninitializedPropertyAccessException. classicMacUtils is read only by the
     * ProPS builder.
     */
    public lateinit var classicMacUtils: Lazy<ClassicMacUtils>

    /**
     * Read only by the V3 builders; the ProPS manager takes classicMacUtils in its place.
     */
    public lateinit var v4ProtocolUtils: Lazy<V4ProtocolUtils>

    public lateinit var appEnvironmentDiskCache: Lazy<AppEnvironmentDiskCache>

    public lateinit var knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>

    /**
     * Read by getCloudDevice for the lookup and again by every builder, which hands the same cache
     * instance to its manager.
     */
    public lateinit var cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>

    /**
     * This and the label cache below are read only by the V3 builders; the ProPS manager receives
     * neither.
     */
    public lateinit var cloudV2EqualizerListDiskCache: Lazy<CloudV2EqualizerListDiskCache>

    public lateinit var cloudV2EqualizerLabelDiskCache: Lazy<CloudV2EqualizerLabelDiskCache>

    public lateinit var sharedPreferencesUtils: Lazy<SharedPreferencesUtils>

    public lateinit var analyticsHelper: Lazy<AnalyticsHelper>

    public lateinit var dataRepository: Lazy<DataRepository>

    public lateinit var firmwareManifestDiskCache: Lazy<FirmwareManifestDiskCache>

    /**
     * Together with networkStateRepository, fileReader, fileUtils, zipUtils and
     * audioWiseVersionMapper, this is read only inside getAdZipFirmwareManager.
     */
    public lateinit var firmwareDownloaderRepository: Lazy<FirmwareDownloaderRepository>

    public lateinit var networkStateRepository: Lazy<NetworkStateRepository>

    /**
     * Given both to each BLE provider and to the firmware manager.
     */
    public lateinit var context: Lazy<Context>

    public lateinit var fileReader: Lazy<FileReader>

    public lateinit var fileUtils: Lazy<FileUtils>

    public lateinit var zipUtils: Lazy<ZipUtils>

    /**
     * Resolved several times per build: for the BLE provider, the firmware manager and the device
     * manager. Because it is one Lazy, all three receive the same CoroutineScopes object.
     */
    public lateinit var coroutineScopes: Lazy<CoroutineScopes>

    public lateinit var navigatorRepository: Lazy<NavigatorRepository>

    /**
     * Only the V3 managers take localeUtils.
     */
    public lateinit var localeUtils: Lazy<LocaleUtils>

    public lateinit var textUtils: Lazy<TextUtils>

    /**
     * In the ProPS path, both the AudioWise provider and the manager receive this.
     */
    public lateinit var crcUtils: Lazy<CRCUtils>

    public lateinit var pairingHelper: Lazy<PairingHelper>

    public lateinit var audioWiseVersionMapper: Lazy<AudioWiseVersionMapper>

    public lateinit var extraConfigProviderFactory: Lazy<ExtraConfigProviderFactory>

    public lateinit var cfuUpdateManager: Lazy<CFUUpdateManager>

    /**
     * Creates a new ZipFileFirmwareManagerRepositoryImpl on every call, so each built device
     * manager owns its own firmware manager. It performs its own getCloudDevice lookup, so a
     * builder that also calls getCloudDevice reads the cache twice for the same deviceKey. The
     * firmware manifest cache it passes is the same instance the builder later gives the device
     * manager.
     */
    private fun getAdZipFirmwareManager(bleDevice: BleDevice): ZipFileFirmwareManagerRepositoryImpl {
        val context = context.get()
        val networkStateRepository = networkStateRepository.get()
        val firmwareDownloaderRepository = firmwareDownloaderRepository.get()
        val fileReader = fileReader.get()
        val fileUtils = fileUtils.get()
        val zipUtils = zipUtils.get()
        val audioWiseVersionMapper = audioWiseVersionMapper.get()
        val firmwareCache = firmwareManifestDiskCache.get()
        val cloudDevice = getCloudDevice(bleDevice)
        // Six firmware types, passed as firmwareTypes. All four builders go through this method,
        // so every manager from this factory gets this same list.
        val supportedFirmwareTypes = listOf(
            FirmwareType.MC,
            FirmwareType.DC,
            FirmwareType.D2,
            FirmwareType.DP,
            FirmwareType.CT,
            FirmwareType.AD,
        )
        // A one-element list passed as firmwareLocationOrder, so SINGLE is the only location
        // offered.
        val supportedFirmwareLocation = listOf(FirmwareLocation.SINGLE)
        val scopes = coroutineScopes.get()
        return ZipFileFirmwareManagerRepositoryImpl(
            context = context,
            networkStateRepository = networkStateRepository,
            firmwareDownloaderRepository = firmwareDownloaderRepository,
            fileUtils = fileUtils,
            fileReader = fileReader,
            zipUtils = zipUtils,
            audioWiseVersionMapper = audioWiseVersionMapper,
            firmwareManifestDiskCache = firmwareCache,
            cloudDevice = cloudDevice,
            firmwareTypes = supportedFirmwareTypes,
            firmwareLocationOrder = supportedFirmwareLocation,
            coroutineScopes = scopes,
        )
    }

    /**
     * V3 T1 manager, built on the Lorvevel-side BlackShark BLE provider. The T2 and T3 builders
     * below are identical apart from the manager class, so a change to the wiring belongs in all
     * three.
     */
    private fun getBlackSharkV3T1DeviceManager(bleDevice: BleDevice): BlackSharkV3T1DeviceManager {
        // Looked up first and passed to the manager; getAdZipFirmwareManager below does its own
        // lookup for the same key.
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get()
        val context = context.get()
        val coroutineScopes = coroutineScopes.get()
        // A new provider for each manager. UUID.fromString accepts hex digits in either case, so
        // the mixed-case literal parses. A malformed string would throw IllegalArgumentException
        // here, before any manager is created.
        val lorvevelBleProviderBuilder = BlackSharkBleProviderImpl(
            context = context,
            coroutineScopes = coroutineScopes,
            serviceUUID = UUID.fromString("52401523-f97c-7F90-0e7f-6c6f4e36db1c"),
        )
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareCache = firmwareManifestDiskCache.get()
        val navigatorRepository = navigatorRepository.get()
        // The local val coroutineScopes declared above shadows the field, so this. is needed to
        // reach the Lazy. The result is the same object the BLE provider received.
        val scopes = this.coroutineScopes.get()
        val localeUtils = localeUtils.get()
        val textUtils = textUtils.get()
        val sharedPreferencesUtils = sharedPreferencesUtils.get()
        val crcUtils = crcUtils.get()
        val v4ProtocolUtils = v4ProtocolUtils.get()
        val pairingHelper = pairingHelper.get()
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get()
        val cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache.get()
        val cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache.get()
        val cfuUpdateManager = cfuUpdateManager.get()
        val analyticsHelper = analyticsHelper.get()
        val extraConfigProviderFactory = extraConfigProviderFactory.get()
        val appEnvironmentDiskCache = appEnvironmentDiskCache.get()

        // Constructor parameter names differ between the V3 classes. Here the provider goes in as
        // lorvevelBleProvider and the navigator as navigatorRepo, while T2 and T3 use
        // razerBleManager and navigatorRepository. An argument list copied between builders must
        // be renamed to match.
        return BlackSharkV3T1DeviceManager(
            textUtils = textUtils,
            localeUtils = localeUtils,
            navigatorRepo = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            lorvevelBleProvider = lorvevelBleProviderBuilder,
            firmwareManager = adZipFirmwareManager,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
            firmwareManifestDiskCache = firmwareCache,
            cfuUpdateManager = cfuUpdateManager,
            crcUtils = crcUtils,
            coroutineScopes = scopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Same wiring as the T1 builder, returning a BlackSharkV3T2DeviceManager, with the provider
     * passed under razerBleManager.
     */
    private fun getBlackSharkV3T2DeviceManager(bleDevice: BleDevice): BlackSharkV3T2DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get()
        val context = context.get()
        val coroutineScopes = coroutineScopes.get()
        val lorvevelBleProviderBuilder = BlackSharkBleProviderImpl(
            context = context,
            coroutineScopes = coroutineScopes,
            serviceUUID = UUID.fromString("52401523-f97c-7F90-0e7f-6c6f4e36db1c"),
        )
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareCache = firmwareManifestDiskCache.get()
        val navigatorRepository = navigatorRepository.get()
        // As in the T1 builder, this. reaches the Lazy past the local coroutineScopes, and both
        // names end up with the same instance.
        val scopes = this.coroutineScopes.get()
        val localeUtils = localeUtils.get()
        val textUtils = textUtils.get()
        val sharedPreferencesUtils = sharedPreferencesUtils.get()
        val crcUtils = crcUtils.get()
        val v4ProtocolUtils = v4ProtocolUtils.get()
        val pairingHelper = pairingHelper.get()
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get()
        val cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache.get()
        val cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache.get()
        val cfuUpdateManager = cfuUpdateManager.get()
        val analyticsHelper = analyticsHelper.get()
        val extraConfigProviderFactory = extraConfigProviderFactory.get()
        val appEnvironmentDiskCache = appEnvironmentDiskCache.get()

        return BlackSharkV3T2DeviceManager(
            textUtils = textUtils,
            localeUtils = localeUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            razerBleManager = lorvevelBleProviderBuilder,
            firmwareManager = adZipFirmwareManager,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
            firmwareManifestDiskCache = firmwareCache,
            cfuUpdateManager = cfuUpdateManager,
            crcUtils = crcUtils,
            coroutineScopes = scopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Third copy of the V3 wiring, returning a BlackSharkV3T3DeviceManager. It must stay in step
     * with the T1 and T2 builders, including the shared service UUID string.
     */
    private fun getBlackSharkV3T3DeviceManager(bleDevice: BleDevice): BlackSharkV3T3DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get()
        val context = context.get()
        val coroutineScopes = coroutineScopes.get()
        val lorvevelBleProviderBuilder = BlackSharkBleProviderImpl(
            context = context,
            coroutineScopes = coroutineScopes,
            serviceUUID = UUID.fromString("52401523-f97c-7F90-0e7f-6c6f4e36db1c"),
        )
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareCache = firmwareManifestDiskCache.get()
        val navigatorRepository = navigatorRepository.get()
        val scopes = this.coroutineScopes.get()
        val localeUtils = localeUtils.get()
        val textUtils = textUtils.get()
        val sharedPreferencesUtils = sharedPreferencesUtils.get()
        val crcUtils = crcUtils.get()
        val v4ProtocolUtils = v4ProtocolUtils.get()
        val pairingHelper = pairingHelper.get()
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get()
        val cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache.get()
        val cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache.get()
        val cfuUpdateManager = cfuUpdateManager.get()
        val analyticsHelper = analyticsHelper.get()
        val extraConfigProviderFactory = extraConfigProviderFactory.get()
        val appEnvironmentDiskCache = appEnvironmentDiskCache.get()

        return BlackSharkV3T3DeviceManager(
            textUtils = textUtils,
            localeUtils = localeUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            razerBleManager = lorvevelBleProviderBuilder,
            firmwareManager = adZipFirmwareManager,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
            firmwareManifestDiskCache = firmwareCache,
            cfuUpdateManager = cfuUpdateManager,
            crcUtils = crcUtils,
            coroutineScopes = scopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Resolves the CloudDevice by the BleDevice's deviceKey. What happens for a key absent from
     * the cache is decided by CloudDeviceDiskCache.getDevice. It is called once by each builder
     * and once more inside getAdZipFirmwareManager.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice {
        val cache = cloudDeviceDiskCache.get()
        return cache.getDevice(bleDevice.deviceKey)
    }

    /**
     * Builds the ProPS manager, which differs from the V3 builders in several ways. It uses the
     * AudioWise provider with its own service UUID, and that provider also needs CRCUtils. It
     * passes classicMacUtils where the V3 builders pass v4ProtocolUtils, and it takes neither
     * localeUtils nor the equalizer list and label caches.
     */
    private fun getOdessaT1PSDeviceManager(bleDevice: BleDevice): BlackSharkProPSDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get()
        val context = context.get()
        val coroutineScopes = coroutineScopes.get()
        val crcUtils = crcUtils.get()
        // The local name says Lorvevel, but the instance is the AudioWise provider. It is handed to
        // the manager as audioWiseProvider.
        val lorvevelBleProviderBuilder = AudioWiseHeadsetBleProviderImpl(
            context = context,
            coroutineScopes = coroutineScopes,
            crcUtils = crcUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )

        // The same shared firmware setup as the V3 managers: six firmware types and the single
        // SINGLE location.
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareCache = firmwareManifestDiskCache.get()
        val navigatorRepository = navigatorRepository.get()
        val scopes = this.coroutineScopes.get()
        val textUtils = textUtils.get()
        val sharedPreferencesUtils = sharedPreferencesUtils.get()
        // The local crcUtils above shadows the field, hence this. Both values come from one Lazy,
        // so the provider and the manager share a single CRCUtils.
        val managerCrcUtils = this.crcUtils.get()
        val classicMacUtils = classicMacUtils.get()
        val pairingHelper = pairingHelper.get()
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get()
        val cfuUpdateManager = cfuUpdateManager.get()
        val analyticsHelper = analyticsHelper.get()
        val extraConfigProviderFactory = extraConfigProviderFactory.get()
        val appEnvironmentDiskCache = appEnvironmentDiskCache.get()

        return BlackSharkProPSDeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            razerBleManager = lorvevelBleProviderBuilder,
            firmwareManager = adZipFirmwareManager,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache,
            firmwareManifestDiskCache = firmwareCache,
            cfuUpdateManager = cfuUpdateManager,
            crcUtils = managerCrcUtils,
            coroutineScopes = scopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Picks a builder by DeviceManagerKey and returns a new manager on each call. For example, a
     * SingleDevice keyed BLACKSHARK_V3T2_PS goes to getBlackSharkV3T2DeviceManager, as do the
     * other two V3T2 keys. BLACKSHARK_PRO_HS_PS is the only key routed to the ProPS builder. Any
     * exception from a builder, such as an unassigned lateinit field, propagates out of this call.
     */
    public fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        // Both else branches call error(), which throws IllegalStateException with the same
        // message. A RazerDevice that is not a SingleDevice therefore fails exactly like an
        // unsupported key, and the message alone does not tell the two cases apart.
        return when (razerDevice) {
            is RazerDevice.SingleDevice -> {
                // Only SingleDevice supplies the bleDevice here; each builder needs it for the
                // cloud-device lookup.
                val bleDevice = razerDevice.bleDevice
                when (razerDevice.deviceManagerKey) {
                    // A single key maps to this builder, while each V3 tier below accepts three
                    // keys.
                    DeviceManagerKey.BLACKSHARK_PRO_HS_PS -> getOdessaT1PSDeviceManager(bleDevice)

                    // The three keys of each V3 tier share one builder, and the key itself is not
                    // passed on. The manager receives only what the builder derives from the
                    // bleDevice, such as the CloudDevice.
                    DeviceManagerKey.BLACKSHARK_V3T1_PC,
                    DeviceManagerKey.BLACKSHARK_V3T1_XBOX,
                    DeviceManagerKey.BLACKSHARK_V3T1_PS,
                        -> getBlackSharkV3T1DeviceManager(bleDevice)

                    // Same pattern for T2: all three keys lead to the same builder and the same
                    // wiring.
                    DeviceManagerKey.BLACKSHARK_V3T2_PC,
                    DeviceManagerKey.BLACKSHARK_V3T2_XBOX,
                    DeviceManagerKey.BLACKSHARK_V3T2_PS,
                        -> getBlackSharkV3T2DeviceManager(bleDevice)

                    // Same pattern for T3, the last supported tier; any key not listed here
                    // reaches the else branch.
                    DeviceManagerKey.BLACKSHARK_V3T3_PC,
                    DeviceManagerKey.BLACKSHARK_V3T3_XBOX,
                    DeviceManagerKey.BLACKSHARK_V3T3_PS,
                        -> getBlackSharkV3T3DeviceManager(bleDevice)

                    // Unsupported keys never yield a manager; this call does not return.
                    else -> error("DeviceManagerKey not supported")
                }
            }
            else -> error("DeviceManagerKey not supported")
        }
    }
}

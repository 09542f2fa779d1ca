package com.daltanor.device.manager.impl

import android.content.Context

import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1.CherryT1BleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.opus.cherry.OpusCherryDeviceManager
import com.daltanor.device.manager.impl.opus.samantha.t1.OpusSamanthaDeviceManager
import com.daltanor.device.manager.impl.opus.samantha.t2.OpusSamanthaT2DeviceManager
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import java.util.UUID

import dagger.Lazy as Dependency
import dagger.internal.DoubleCheck as DependencyProvider

/**
 * Builds the DeviceManager for OPUS devices. Every field below must be assigned before
 * provideDeviceManager runs, otherwise reading it throws UninitializedPropertyAccessException.
 * Each field must also hold a DependencyProvider whose get() returns the type named in its cast,
 * or the cast throws ClassCastException at construction time.
 */
class OpusDeviceManagerFactory {

    /**
     * A new value is fetched from each provider's get() every time it is read. Whether repeated
     * reads return the same instance depends on the provider.
     */
    lateinit var context: Dependency<*>
    lateinit var networkStateRepository: Dependency<*>
    lateinit var firmwareDownloaderRepository: Dependency<*>
    lateinit var fileReader: Dependency<*>
    lateinit var fileUtils: Dependency<*>
    lateinit var firmwareManifestDiskCacheProvider: Dependency<*>
    lateinit var zipUtils: Dependency<*>
    lateinit var cloudDeviceDiskCache: Dependency<*>
    lateinit var dataRepository: Dependency<*>
    lateinit var coroutineScopes: Dependency<*>
    lateinit var crcUtils: Dependency<*>
    lateinit var classicMacUtils: Dependency<*>
    lateinit var pairingHelper: Dependency<*>
    lateinit var navigatorRepository: Dependency<*>
    lateinit var sharedPreferencesUtils: Dependency<*>
    lateinit var textUtils: Dependency<*>
    lateinit var knownDevicesDiskCache: Dependency<*>
    lateinit var analyticsHelper: Dependency<*>
    lateinit var extraConfigProviderFactory: Dependency<*>
    lateinit var appEnvironmentDiskCache: Dependency<*>

    /**
     * Builds a new firmware manager for each call. It fetches its own CloudDevice through
     * getCloudDevice, so that lookup runs separately from the cloudDevice passed to the manager.
     */
    private fun getBinFirmwareManager(bleDevice: BleDevice): BinFileFirmwareManagerImplRepository =
        BinFileFirmwareManagerImplRepository(
            context = (context as DependencyProvider<*>).get() as Context,
            networkStateRepository = (networkStateRepository as DependencyProvider<*>).get() as NetworkStateRepository,
            firmwareDownloaderRepository = (firmwareDownloaderRepository as DependencyProvider<*>).get() as FirmwareDownloaderRepository,
            fileUtils = (fileUtils as DependencyProvider<*>).get() as FileUtils,
            fileReader = (fileReader as DependencyProvider<*>).get() as FileReader,
            cloudDevice = getCloudDevice(bleDevice),
            coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DependencyProvider<*>).get() as FirmwareManifestDiskCache,
            zipUtils = (zipUtils as DependencyProvider<*>).get() as ZipUtils
        )

    /**
     * Looks up the cloud manifest entry by bleDevice.deviceKey. The return type is non-null
     * CloudDevice, so a missing entry must be handled inside getDevice.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice =
        with((cloudDeviceDiskCache as DependencyProvider<*>).get() as CloudDeviceDiskCache) {
            // The lookup is keyed by deviceKey alone, so two BleDevices with the same key get the
            // same cloud entry.
            getDevice(bleDevice.deviceKey)
        }

    /**
     * Creates one manager per call, with nothing cached, so calling this twice for the same device
     * builds two independent managers, each with its own BLE provider.
     */
    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        // Only RazerDevice.SingleDevice is handled, since the manager is built from its single
        // bleDevice. Any other RazerDevice subtype goes to ErrorLogger.fail instead of returning a
        // manager.
        val manager = when (razerDevice) {
            is RazerDevice.SingleDevice -> {
                // The same bleDevice feeds both the manager's cloudDevice and the firmware
                // manager's cloudDevice. This keeps the two lookups on the same deviceKey.
                val bleDevice = razerDevice.bleDevice
                // Each supported DeviceManagerKey pairs a manager class with a BLE provider.
                // OPUS_CSR uses CherryT1BleProviderImpl, while OPUS_X and OPUS_BES both use
                // BESBleProviderImpl.
                when (razerDevice.deviceManagerKey) {
                    DeviceManagerKey.OPUS_CSR -> {
                        // The Cherry provider takes no crcUtils, so crcUtils may stay unset when
                        // only OPUS_CSR devices are served.
                        OpusCherryDeviceManager(
                            textUtils = (textUtils as DependencyProvider<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DependencyProvider<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = CherryT1BleProviderImpl(
                                context = (context as DependencyProvider<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DependencyProvider<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DependencyProvider<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DependencyProvider<*>).get() as FirmwareManifestDiskCache,
                            coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DependencyProvider<*>).get() as PairingHelper,
                            analyticsHelper = (analyticsHelper as DependencyProvider<*>).get() as AnalyticsHelper,
                            navigatorRepository = (navigatorRepository as DependencyProvider<*>).get() as NavigatorRepository,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DependencyProvider<*>).get() as SharedPreferencesUtils,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DependencyProvider<*>).get() as AppEnvironmentDiskCache,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DependencyProvider<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    // OPUS_X builds BESBleProviderImpl without a uuid argument, so that provider's
                    // own default applies here. Only the OPUS_BES branch overrides it.
                    DeviceManagerKey.OPUS_X -> {
                        // The parameter order differs from the other branches but is irrelevant,
                        // because every argument is passed by name.
                        OpusSamanthaT2DeviceManager(
                            textUtils = (textUtils as DependencyProvider<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DependencyProvider<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = BESBleProviderImpl(
                                context = (context as DependencyProvider<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
                                crcUtils = (crcUtils as DependencyProvider<*>).get() as CRCUtils
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DependencyProvider<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DependencyProvider<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DependencyProvider<*>).get() as FirmwareManifestDiskCache,
                            coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DependencyProvider<*>).get() as PairingHelper,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DependencyProvider<*>).get() as SharedPreferencesUtils,
                            navigatorRepository = (navigatorRepository as DependencyProvider<*>).get() as NavigatorRepository,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DependencyProvider<*>).get() as AppEnvironmentDiskCache,
                            analyticsHelper = (analyticsHelper as DependencyProvider<*>).get() as AnalyticsHelper,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DependencyProvider<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    // OPUS_BES differs from OPUS_X in three ways: it uses the T1 Samantha manager,
                    // it passes an explicit service UUID to the BLE provider, and it is the only
                    // branch given classicMacUtils.
                    DeviceManagerKey.OPUS_BES -> {
                        OpusSamanthaDeviceManager(
                            textUtils = (textUtils as DependencyProvider<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DependencyProvider<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = BESBleProviderImpl(
                                context = (context as DependencyProvider<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
                                crcUtils = (crcUtils as DependencyProvider<*>).get() as CRCUtils,
                                uuid = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a")
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DependencyProvider<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DependencyProvider<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DependencyProvider<*>).get() as FirmwareManifestDiskCache,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DependencyProvider<*>).get() as AppEnvironmentDiskCache,
                            coroutineScopes = (coroutineScopes as DependencyProvider<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DependencyProvider<*>).get() as PairingHelper,
                            analyticsHelper = (analyticsHelper as DependencyProvider<*>).get() as AnalyticsHelper,
                            navigatorRepository = (navigatorRepository as DependencyProvider<*>).get() as NavigatorRepository,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DependencyProvider<*>).get() as SharedPreferencesUtils,
                            classicMacUtils = (classicMacUtils as DependencyProvider<*>).get() as ClassicMacUtils,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DependencyProvider<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    // fail() never returns
                    else -> error("DeviceManagerKey not supported")
                }
            }
            else -> error("DeviceManagerKey not supported")
        }

        // Reaching this line means one of the three OPUS branches built a manager, because both
        // fallback branches end in ErrorLogger.fail.
        return manager
    }
}

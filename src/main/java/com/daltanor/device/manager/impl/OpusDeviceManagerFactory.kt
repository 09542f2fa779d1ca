/*
 * Selects and assembles the device manager for an OPUS device. provideDeviceManager inspects a
 * RazerDevice and, for a single device, picks one of three manager classes by its
 * DeviceManagerKey. Each manager gets a newly built BLE provider and a newly built firmware
 * repository. It also gets shared services, pulled out of the Lazy fields by casting each to
 * DoubleCheck and calling get(). getCloudDevice resolves the cloud record for the device's key and
 * feeds both the manager and its firmware repository, and any other device shape or key ends in
 * error().
 */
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

import dagger.Lazy
import dagger.internal.DoubleCheck

/**
 * Builds the DeviceManager for OPUS devices. Every field below must be assigned before
 * provideDeviceManager runs, otherwise reading it throws UninitializedPropertyAccessException.
 * Each field must also hold a DoubleCheck whose get() returns the type named in its cast,
 * or the cast throws ClassCastException at construction time.
 */
class OpusDeviceManagerFactory {

    /**
     * Declared as Lazy<*>, so the compiler knows nothing of the wrapped type and only the casts at
     * each use check it. Dagger's DoubleCheck memoizes its value, so repeated get() calls across
     * branches and across calls to provideDeviceManager return one shared instance per field.
     */
    lateinit var context: Lazy<*>
    lateinit var networkStateRepository: Lazy<*>
    lateinit var firmwareDownloaderRepository: Lazy<*>
    lateinit var fileReader: Lazy<*>
    lateinit var fileUtils: Lazy<*>
    /**
     * Read as FirmwareManifestDiskCache, both by getBinFirmwareManager and directly by each of the
     * three managers.
     */
    lateinit var firmwareManifestDiskCacheProvider: Lazy<*>
    lateinit var zipUtils: Lazy<*>
    lateinit var cloudDeviceDiskCache: Lazy<*>
    lateinit var dataRepository: Lazy<*>
    lateinit var coroutineScopes: Lazy<*>
    /**
     * Read only by the two BESBleProviderImpl branches, OPUS_X and OPUS_BES, and never by the CSR
     * branch.
     */
    lateinit var crcUtils: Lazy<*>
    /**
     * Read only in the OPUS_BES branch, where it goes to OpusSamanthaDeviceManager.
     */
    lateinit var classicMacUtils: Lazy<*>
    lateinit var pairingHelper: Lazy<*>
    lateinit var navigatorRepository: Lazy<*>
    lateinit var sharedPreferencesUtils: Lazy<*>
    lateinit var textUtils: Lazy<*>
    lateinit var knownDevicesDiskCache: Lazy<*>
    lateinit var analyticsHelper: Lazy<*>
    lateinit var extraConfigProviderFactory: Lazy<*>
    lateinit var appEnvironmentDiskCache: Lazy<*>

    /**
     * Builds a new firmware repository on every call, so each manager owns its own. Its
     * cloudDevice comes from another getCloudDevice call for the same bleDevice, so the disk cache
     * is queried a second time per manager, after the manager's own cloudDevice argument.
     */
    private fun getBinFirmwareManager(bleDevice: BleDevice): BinFileFirmwareManagerImplRepository =
        BinFileFirmwareManagerImplRepository(
            context = (context as DoubleCheck<*>).get() as Context,
            networkStateRepository = (networkStateRepository as DoubleCheck<*>).get() as NetworkStateRepository,
            firmwareDownloaderRepository = (firmwareDownloaderRepository as DoubleCheck<*>).get() as FirmwareDownloaderRepository,
            fileUtils = (fileUtils as DoubleCheck<*>).get() as FileUtils,
            fileReader = (fileReader as DoubleCheck<*>).get() as FileReader,
            cloudDevice = getCloudDevice(bleDevice),
            coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DoubleCheck<*>).get() as FirmwareManifestDiskCache,
            zipUtils = (zipUtils as DoubleCheck<*>).get() as ZipUtils
        )

    /**
     * Looks up the cloud record in the shared CloudDeviceDiskCache by bleDevice.deviceKey. with()
     * only makes the cache the receiver for the getDevice call, and whatever getDevice does for an
     * unknown key decides the outcome here.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice =
        with((cloudDeviceDiskCache as DoubleCheck<*>).get() as CloudDeviceDiskCache) {
            getDevice(bleDevice.deviceKey)
        }

    /**
     * Dispatch has two levels: first on the RazerDevice subtype, then on deviceManagerKey. Only a
     * RazerDevice.SingleDevice keyed OPUS_CSR, OPUS_X or OPUS_BES yields a manager. Every other
     * case throws IllegalStateException from error() with the message shown, so callers must route
     * only these devices here. Each call constructs fresh objects, so two calls for one device
     * give two independent managers sharing the same memoized services.
     */
    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        val manager = when (razerDevice) {
            is RazerDevice.SingleDevice -> {
                // This one BleDevice feeds both getCloudDevice and getBinFirmwareManager, so the
                // manager and its firmware repository resolve the cloud record from the same key.
                val bleDevice = razerDevice.bleDevice
                // The inner when is on the enum key, and its else catches every key value other
                // than the three listed.
                when (razerDevice.deviceManagerKey) {
                    DeviceManagerKey.OPUS_CSR -> {
                        // CSR path: the only branch whose BLE provider is CherryT1BleProviderImpl,
                        // built from context and coroutineScopes alone, without CRCUtils. Neither
                        // classicMacUtils nor crcUtils reaches this manager.
                        OpusCherryDeviceManager(
                            textUtils = (textUtils as DoubleCheck<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DoubleCheck<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = CherryT1BleProviderImpl(
                                context = (context as DoubleCheck<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DoubleCheck<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DoubleCheck<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DoubleCheck<*>).get() as FirmwareManifestDiskCache,
                            coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DoubleCheck<*>).get() as PairingHelper,
                            analyticsHelper = (analyticsHelper as DoubleCheck<*>).get() as AnalyticsHelper,
                            navigatorRepository = (navigatorRepository as DoubleCheck<*>).get() as NavigatorRepository,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DoubleCheck<*>).get() as SharedPreferencesUtils,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DoubleCheck<*>).get() as AppEnvironmentDiskCache,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DoubleCheck<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    DeviceManagerKey.OPUS_X -> {
                        // OPUS_X and OPUS_BES share BESBleProviderImpl but use different manager
                        // classes. Here the provider is built without a uuid argument, so it uses
                        // that constructor's default for uuid.
                        OpusSamanthaT2DeviceManager(
                            textUtils = (textUtils as DoubleCheck<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DoubleCheck<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = BESBleProviderImpl(
                                context = (context as DoubleCheck<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
                                crcUtils = (crcUtils as DoubleCheck<*>).get() as CRCUtils
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DoubleCheck<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DoubleCheck<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DoubleCheck<*>).get() as FirmwareManifestDiskCache,
                            coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DoubleCheck<*>).get() as PairingHelper,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DoubleCheck<*>).get() as SharedPreferencesUtils,
                            navigatorRepository = (navigatorRepository as DoubleCheck<*>).get() as NavigatorRepository,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DoubleCheck<*>).get() as AppEnvironmentDiskCache,
                            analyticsHelper = (analyticsHelper as DoubleCheck<*>).get() as AnalyticsHelper,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DoubleCheck<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    DeviceManagerKey.OPUS_BES -> {
                        // Differs from OPUS_X in two ways: it passes an explicit UUID to the BES
                        // provider, and it is the only manager that receives classicMacUtils.
                        // UUID.fromString throws IllegalArgumentException on a malformed string,
                        // so a bad edit to the literal fails only when this branch runs.
                        OpusSamanthaDeviceManager(
                            textUtils = (textUtils as DoubleCheck<*>).get() as TextUtils,
                            dataRepository = (dataRepository as DoubleCheck<*>).get() as DataRepository,
                            cloudDevice = getCloudDevice(bleDevice),
                            razerBleManager = BESBleProviderImpl(
                                context = (context as DoubleCheck<*>).get() as Context,
                                coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
                                crcUtils = (crcUtils as DoubleCheck<*>).get() as CRCUtils,
                                uuid = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a")
                            ),
                            firmwareManager = getBinFirmwareManager(bleDevice),
                            knownDevicesDiskCache = (knownDevicesDiskCache as DoubleCheck<*>).get() as KnownDevicesDiskCache,
                            cloudDeviceDiskCache = (cloudDeviceDiskCache as DoubleCheck<*>).get() as CloudDeviceDiskCache,
                            firmwareManifestDiskCache = (firmwareManifestDiskCacheProvider as DoubleCheck<*>).get() as FirmwareManifestDiskCache,
                            appEnvironmentDiskCache = (appEnvironmentDiskCache as DoubleCheck<*>).get() as AppEnvironmentDiskCache,
                            coroutineScopes = (coroutineScopes as DoubleCheck<*>).get() as CoroutineScopes,
                            pairingHelper = (pairingHelper as DoubleCheck<*>).get() as PairingHelper,
                            analyticsHelper = (analyticsHelper as DoubleCheck<*>).get() as AnalyticsHelper,
                            navigatorRepository = (navigatorRepository as DoubleCheck<*>).get() as NavigatorRepository,
                            sharedPreferencesUtils = (sharedPreferencesUtils as DoubleCheck<*>).get() as SharedPreferencesUtils,
                            classicMacUtils = (classicMacUtils as DoubleCheck<*>).get() as ClassicMacUtils,
                            extraConfigProviderFactory = (extraConfigProviderFactory as DoubleCheck<*>).get() as ExtraConfigProviderFactory
                        )
                    }
                    // fail() never returns
                    else -> error("DeviceManagerKey not supported")
                }
            }
            else -> error("DeviceManagerKey not supported")
        }

        // The when is an expression, and both error() branches have type Nothing, so by this point
        // manager always holds one of the three constructed managers.
        return manager
    }
}

/*
 * Builds a DeviceManager for a RazerDevice whose key names one of four Barracuda variants.
 * provideDeviceManager accepts only a SingleDevice, switches on its deviceManagerKey and hands its
 * BleDevice to one private builder. That builder takes dependencies out of the untyped Lazy
 * fields, looks up the CloudDevice for the device's key, and wires in a newly constructed BLE
 * provider and zip firmware manager. The Lazy fields are the only shared state and must be
 * assigned before the first call. Nothing is cached between calls, so each call returns a new
 * manager with its own provider and firmware manager, and any unhandled device shape or key ends
 * in an IllegalStateException.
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
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.firmware.manager.ZipFileFirmwareManagerRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.barracuda.t1.BarracudaProDeviceManager
import com.daltanor.device.manager.impl.barracuda.t2.BarracudaDeviceManager
import com.daltanor.device.manager.impl.barracuda.t3.BarracudaXDeviceManager
import com.daltanor.device.manager.impl.barracuda.t3c.BarracudaXV2DeviceManager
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
 * Each field is a Lazy set from outside before provideDeviceManager is called. Reading one
 * before that throws UninitializedPropertyAccessException. Every get() is cast to its concrete
 * type at use, so a Lazy holding the wrong type fails with ClassCastException only when a
 * manager is built.
 */
class BarracudaDeviceManagerFactory {

    /**
     * Read by both BLE provider constructors and by the firmware manager, so every one of the four
     * variants needs it assigned.
     */
    lateinit var context: Lazy<*>
    lateinit var dataRepository: Lazy<*>
    lateinit var crcUtils: Lazy<*>
    /**
     * Cast and passed three times in each build: to the manager, to its BLE provider and to its
     * firmware manager.
     */
    lateinit var coroutineScopes: Lazy<*>
    /**
     * zipUtils, fileUtils, networkStateRepository, firmwareDownloaderRepository, fileReader and
     * audioWiseVersionMapper are read only inside getAdZipFirmwareManager and never go to a
     * manager directly.
     */
    lateinit var zipUtils: Lazy<*>
    lateinit var fileUtils: Lazy<*>
    lateinit var networkStateRepository: Lazy<*>
    lateinit var firmwareDownloaderRepository: Lazy<*>
    lateinit var fileReader: Lazy<*>
    /**
     * Passed to every manager and also read by getCloudDevice, which runs twice per build: once in
     * the builder and once in getAdZipFirmwareManager.
     */
    lateinit var cloudDeviceDiskCache: Lazy<*>
    lateinit var audioWiseVersionMapper: Lazy<*>
    lateinit var firmwareManifestDiskCache: Lazy<*>
    lateinit var navigatorRepository: Lazy<*>
    lateinit var textUtils: Lazy<*>
    lateinit var cfuUpdateManager: Lazy<*>
    lateinit var sharedPreferencesUtils: Lazy<*>
    /**
     * Needed by the three builders that use AudioWiseHeadsetBleProviderImpl; the X V2 builder does
     * not read it.
     */
    lateinit var classicMacUtils: Lazy<*>
    lateinit var pairingHelper: Lazy<*>
    /**
     * This field, chromaModeHelper, chromaColorListDiskCache, chromaConfigDiskCache and colorUtils
     * are read only by getBarracudaXV2DeviceManager. If they are left unassigned, the failure
     * appears only once a BARRACUDA_X_V2 device is requested.
     */
    lateinit var v4ProtocolUtils: Lazy<*>
    lateinit var knownDevicesDiskCache: Lazy<*>
    lateinit var chromaModeHelper: Lazy<*>
    lateinit var chromaColorListDiskCache: Lazy<*>
    lateinit var chromaConfigDiskCache: Lazy<*>
    lateinit var colorUtils: Lazy<*>
    lateinit var analyticsHelper: Lazy<*>
    lateinit var extraConfigProviderFactory: Lazy<*>
    lateinit var appEnvironmentDiskCache: Lazy<*>

    /**
     * Uses the same dependency set as getBarracudaDeviceManager and getBarracudaXDeviceManager and
     * differs only in the manager class it constructs. Its AudioWiseHeadsetBleProviderImpl takes
     * CRCUtils and a fixed service UUID that is repeated literally in all three builders, so
     * changing it here alone makes the variants diverge.
     */
    private fun getBarracudaProDeviceManager(bleDevice: BleDevice): BarracudaProDeviceManager {
        // Resolved once for the manager; getAdZipFirmwareManager performs its own separate lookup
        // for the same deviceKey, so both receive whatever the cache returns at that moment.
        val cloudDevice = getCloudDevice(bleDevice)

        return BarracudaProDeviceManager(
            textUtils = textUtils.get() as TextUtils,
            navigatorRepository = navigatorRepository.get() as NavigatorRepository,
            dataRepository = dataRepository.get() as DataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils.get() as CRCUtils,
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get() as Context,
                coroutineScopes = coroutineScopes.get() as CoroutineScopes,
                crcUtils = crcUtils.get() as CRCUtils,
                serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
            ),
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager,
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            classicMacUtils = classicMacUtils.get() as ClassicMacUtils,
            pairingHelper = pairingHelper.get() as PairingHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory.get() as ExtraConfigProviderFactory,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        )
    }

    /**
     * Its argument list matches the Pro builder one for one, including a new
     * AudioWiseHeadsetBleProviderImpl and a new zip firmware manager per call, so a dependency
     * added to one of these builders usually has to be added to the others.
     */
    private fun getBarracudaDeviceManager(bleDevice: BleDevice): BarracudaDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)

        return BarracudaDeviceManager(
            textUtils = textUtils.get() as TextUtils,
            navigatorRepository = navigatorRepository.get() as NavigatorRepository,
            dataRepository = dataRepository.get() as DataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils.get() as CRCUtils,
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get() as Context,
                coroutineScopes = coroutineScopes.get() as CoroutineScopes,
                crcUtils = crcUtils.get() as CRCUtils,
                serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
            ),
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager,
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            classicMacUtils = classicMacUtils.get() as ClassicMacUtils,
            pairingHelper = pairingHelper.get() as PairingHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory.get() as ExtraConfigProviderFactory,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        )
    }

    /**
     * All arguments are named, so the different order of the last three relative to the other
     * builders does not change which constructor parameter receives which value.
     */
    private fun getBarracudaXDeviceManager(bleDevice: BleDevice): BarracudaXDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)

        return BarracudaXDeviceManager(
            textUtils = textUtils.get() as TextUtils,
            navigatorRepository = navigatorRepository.get() as NavigatorRepository,
            dataRepository = dataRepository.get() as DataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils.get() as CRCUtils,
            razerBleManager = AudioWiseHeadsetBleProviderImpl(
                context = context.get() as Context,
                coroutineScopes = coroutineScopes.get() as CoroutineScopes,
                crcUtils = crcUtils.get() as CRCUtils,
                serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
            ),
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager,
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            classicMacUtils = classicMacUtils.get() as ClassicMacUtils,
            pairingHelper = pairingHelper.get() as PairingHelper,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        )
    }

    /**
     * This builder switches the transport to RazerV4BleProviderImpl, which is constructed without
     * CRCUtils and with a different service UUID, although crcUtils is still passed to the manager
     * itself. It drops classicMacUtils and adds v4ProtocolUtils plus the chroma config, color
     * list, mode helper and color utilities.
     */
    private fun getBarracudaXV2DeviceManager(bleDevice: BleDevice): BarracudaXV2DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)

        return BarracudaXV2DeviceManager(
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
            cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache,
            knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager,
            firmwareManager = getAdZipFirmwareManager(bleDevice),
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils,
            pairingHelper = pairingHelper.get() as PairingHelper,
            v4ProtocolUtils = v4ProtocolUtils.get() as V4ProtocolUtils,
            chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper,
            colorUtils = colorUtils.get() as ColorUtils,
            analyticsHelper = analyticsHelper.get() as AnalyticsHelper,
            appEnvironmentDiskCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache,
            extraConfigProviderFactory = extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        )
    }

    /**
     * Casts the Lazy on every call and asks the disk cache for the entry keyed by
     * bleDevice.deviceKey, with no memoisation here. Two calls within one build therefore each go
     * through the cache.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice {
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        return cloudDeviceDiskCache.getDevice(bleDevice.deviceKey)
    }

    /**
     * Every variant gets the same kind of firmware manager, restricted to a single firmware type,
     * FirmwareType.AD, and a single location, FirmwareLocation.SINGLE. Both lists have one
     * element, so the location order contains no alternative to fall back on. The device parameter
     * is used only to fetch its CloudDevice.
     */
    private fun getAdZipFirmwareManager(device: BleDevice): ZipFileFirmwareManagerRepositoryImpl {
        return ZipFileFirmwareManagerRepositoryImpl(
            context = context.get() as Context,
            networkStateRepository = networkStateRepository.get() as NetworkStateRepository,
            firmwareDownloaderRepository = firmwareDownloaderRepository.get() as FirmwareDownloaderRepository,
            fileUtils = fileUtils.get() as FileUtils,
            fileReader = fileReader.get() as FileReader,
            zipUtils = zipUtils.get() as ZipUtils,
            audioWiseVersionMapper = audioWiseVersionMapper.get() as AudioWiseVersionMapper,
            firmwareManifestDiskCache = firmwareManifestDiskCache.get() as FirmwareManifestDiskCache,
            cloudDevice = getCloudDevice(device),
            firmwareTypes = listOf(FirmwareType.AD),
            firmwareLocationOrder = listOf(FirmwareLocation.SINGLE),
            coroutineScopes = coroutineScopes.get() as CoroutineScopes
        )
    }

    /**
     * Public entry point. Every Lazy field that the selected builder reads must already be
     * assigned, or the call throws before any manager exists.
     */
    fun provideDeviceManager(
        razerDevice: RazerDevice
    ): DeviceManager {
        // The smart cast to SingleDevice is what makes bleDevice and deviceManagerKey readable;
        // any other RazerDevice subtype skips the whole block.
        if (razerDevice is RazerDevice.SingleDevice) {
            val bleDevice = razerDevice.bleDevice

            // For example, a SingleDevice with key BARRACUDA_X_V2 goes to
            // getBarracudaXV2DeviceManager and gets a RazerV4BleProviderImpl, while BARRACUDA_PRO
            // gets an AudioWiseHeadsetBleProviderImpl. Each matched branch returns directly from
            // provideDeviceManager.
            when (razerDevice.deviceManagerKey) {
                DeviceManagerKey.BARRACUDA -> return getBarracudaDeviceManager(bleDevice)
                DeviceManagerKey.BARRACUDA_PRO -> return getBarracudaProDeviceManager(bleDevice)
                DeviceManagerKey.BARRACUDA_X -> return getBarracudaXDeviceManager(bleDevice)
                DeviceManagerKey.BARRACUDA_X_V2 -> return getBarracudaXV2DeviceManager(bleDevice)
                else -> {
                    // error throws IllegalStateException here, so a SingleDevice with an unlisted
                    // key never falls through to the statement after the when. Only a
                    // non-SingleDevice reaches the trailing error call.
                    error("DeviceManagerKey not supported")
                }
            }
        }
        // Reached for any RazerDevice that is not a SingleDevice, and for a SingleDevice whose key
        // has no branch above; provideDeviceManager has no other exit, so error() must
        // never return normally here.
        error("DeviceManagerKey not supported")
    }
}

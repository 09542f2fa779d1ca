package com.daltanor.device.manager.impl.blackshark.v3

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

/**
 * BlackShark V3 Pro (T1): the same Lorvevel BLE link, P4 frames and feature set as the T2 manager
 * (battery, mic, equalizer and mic equalizer, roller, auto standby, firmware update), built by
 * [com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory] with the T1 argument names.
 *
 * The T1 extras that the app reaches through the speech part's voice commands (ANC mode and level,
 * ultra-low-latency, in-call audio mix, dispatched by `sendAICommands`) wait with that speech
 * part; see the device section of the README.
 */
class BlackSharkV3T1DeviceManager(
    textUtils: TextUtils,
    localeUtils: LocaleUtils,
    navigatorRepo: NavigatorRepository,
    dataRepository: DataRepository,
    cloudDevice: CloudDevice,
    lorvevelBleProvider: BleProvider,
    firmwareManager: ZipFirmwareManagerRepository,
    cloudDeviceDiskCache: CloudDeviceDiskCache,
    knownDevicesDiskCache: KnownDevicesDiskCache,
    cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    firmwareManifestDiskCache: FirmwareManifestDiskCache,
    cfuUpdateManager: CFUUpdateManager,
    crcUtils: CRCUtils,
    coroutineScopes: CoroutineScopes,
    sharedPreferencesUtils: SharedPreferencesUtils,
    v4ProtocolUtils: V4ProtocolUtils,
    pairingHelper: PairingHelper,
    analyticsHelper: AnalyticsHelper,
    appEnvironmentDiskCache: AppEnvironmentDiskCache,
    extraConfigProviderFactory: ExtraConfigProviderFactory,
) : BlackSharkV3T2DeviceManager(
    textUtils = textUtils,
    localeUtils = localeUtils,
    navigatorRepository = navigatorRepo,
    dataRepository = dataRepository,
    cloudDevice = cloudDevice,
    razerBleManager = lorvevelBleProvider,
    firmwareManager = firmwareManager,
    cloudDeviceDiskCache = cloudDeviceDiskCache,
    knownDevicesDiskCache = knownDevicesDiskCache,
    cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
    cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
    firmwareManifestDiskCache = firmwareManifestDiskCache,
    cfuUpdateManager = cfuUpdateManager,
    crcUtils = crcUtils,
    coroutineScopes = coroutineScopes,
    sharedPreferencesUtils = sharedPreferencesUtils,
    v4ProtocolUtils = v4ProtocolUtils,
    pairingHelper = pairingHelper,
    analyticsHelper = analyticsHelper,
    appEnvironmentDiskCache = appEnvironmentDiskCache,
    extraConfigProviderFactory = extraConfigProviderFactory,
)

package com.daltanor.device.manager.impl

import android.content.Context
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.layla.LaylaT3BleProviderImpl
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LaylaPairingHelper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCache
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import dagger.Lazy

/**
 * Builds the Layla hub's device manager. Its thirteen dependencies are field-injected (see
 * LaylaDeviceManagerFactory_MembersInjector) and must all be set before [provideDeviceManager].
 * Each call gives a new manager over a new Layla T3 BLE provider.
 */
class LaylaDeviceManagerFactory {

    lateinit var context: Lazy<Context>
    lateinit var cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>
    lateinit var pairingHelper: Lazy<LaylaPairingHelper>
    lateinit var textUtils: Lazy<TextUtils>
    lateinit var navigatorRepository: Lazy<NavigatorRepository>
    lateinit var laylaManifestMemCache: Lazy<LaylaManifestMemCache>
    lateinit var laylaRemapDiskCache: Lazy<LaylaRemapDiskCache>
    lateinit var dataRepository: Lazy<DataRepository>
    lateinit var localeUtils: Lazy<LocaleUtils>
    lateinit var laylaScanRepository: Lazy<LaylaScanRepository>
    lateinit var cfuUpdateManager: Lazy<CFUUpdateManager>
    lateinit var coroutineScopes: Lazy<CoroutineScopes>
    lateinit var extraConfigProviderFactory: Lazy<ExtraConfigProviderFactory>

    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        require(razerDevice is RazerDevice.SingleDevice && razerDevice.deviceManagerKey == DeviceManagerKey.LAYLA_T3) {
            "DeviceManagerKey not supported: ${razerDevice.deviceManagerKey}"
        }
        val coroutineScopes = coroutineScopes.get()
        return LaylaDeviceManager(
            textUtils = textUtils.get(),
            localeUtils = localeUtils.get(),
            cloudDevice = cloudDeviceDiskCache.get().getDevice(razerDevice.bleDevice.deviceKey),
            bleProvider = LaylaT3BleProviderImpl(context.get(), coroutineScopes),
            navigatorRepository = navigatorRepository.get(),
            pairingHelper = pairingHelper.get(),
            coroutineScopes = coroutineScopes,
            cfuUpdateManager = cfuUpdateManager.get(),
            laylaManifestMemCache = laylaManifestMemCache.get(),
            laylaRemapDiskCache = laylaRemapDiskCache.get(),
            dataRepository = dataRepository.get(),
            laylaScanRepository = laylaScanRepository.get(),
            extraConfigProviderFactory = extraConfigProviderFactory.get(),
        )
    }
}

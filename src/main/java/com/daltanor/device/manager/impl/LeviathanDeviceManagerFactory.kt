/*
 * Builds a device manager for one connected headset by choosing one of three manager classes from
 * the device's manager key. provideDeviceManager is the only public entry: it checks that the
 * device is a SingleDevice, then hands off to one of three private builders. Each builder first
 * looks up the cloud manifest entry for the BLE device. It then resolves every dependency from the
 * lazily injected fields, creates a fresh NoaT1BleProviderImpl, and passes all of these by name to
 * the manager's constructor. All fourteen fields are read on every build, so each must be assigned
 * before the first call, and nothing is cached between calls.
 */
package com.daltanor.device.manager.impl

import android.content.Context

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.avnera.noa.NoaT1BleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.noa.t1.NoaT1DeviceManager
import com.daltanor.device.manager.impl.noa.t2.NoaT2DeviceManager
import com.daltanor.device.manager.impl.noa.t3.NoaT3DeviceManager
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import dagger.Lazy
import dagger.internal.DoubleCheck

/**
 * Keeps no state beyond the injected handles, so one instance can serve many calls, and each call
 * yields a brand-new manager.
 */
class LeviathanDeviceManagerFactory {
    /**
     * Each handle is a dagger Lazy with a star projection, so its element type goes unchecked
     * until the cast where it is used. A wrong binding therefore fails only when a manager is
     * built, not when the field is injected.
     */
    lateinit var coroutineScopes: Lazy<*>
    lateinit var context: Lazy<*>
    lateinit var analyticsHelper: Lazy<*>
    lateinit var textUtils: Lazy<*>
    lateinit var cloudDeviceDiskCache: Lazy<*>
    lateinit var currentChromaEffectDiskCache: Lazy<*>
    lateinit var extraConfigProviderFactory: Lazy<*>
    lateinit var chromaColorListDiskCache: Lazy<*>
    lateinit var knownDevicesDiskCache: Lazy<*>
    lateinit var chromaModeHelper: Lazy<*>
    lateinit var colorUtils: Lazy<*>
    lateinit var navigatorRepository: Lazy<*>
    lateinit var chromaConfigDiskCache: Lazy<*>
    lateinit var cfuUpdateManager: Lazy<*>

    /**
     * Looks up the manifest entry by the BLE device's deviceKey. Each builder calls this first, so
     * a missing disk-cache handle fails before any other dependency is resolved or any BLE
     * provider is created.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice {
        // Each field is typed as Lazy and cast to DoubleCheck on every access. A
        // field that was never assigned throws UninitializedPropertyAccessException, and a field
        // of another kind throws ClassCastException.
        val cacheDisk = (cloudDeviceDiskCache as Lazy<*>).get()
        return (cacheDisk as CloudDeviceDiskCache).getDevice(bleDevice.deviceKey)
    }

    /**
     * Builds the manager for LEVIATHAN_PRO. All three variants use the Avnera NoaT1BleProviderImpl
     * link.
     */
    private fun getNoaT1DeviceManager(bleDevice: BleDevice): NoaT1DeviceManager {
        val device = getCloudDevice(bleDevice)
        // The context is used only to build the BLE provider; the manager itself never receives
        // it.
        val context = (this.context as Lazy<*>).get() as Context

        // A new provider is created on every call. Two calls for the same device therefore give
        // two managers, each on its own BLE provider.
        val bleProvider = NoaT1BleProviderImpl(
            context,
            (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        )
        // This is a second get() on the same handle. Dagger's Lazy returns the same instance on
        // each get(), so the provider and the manager share one CoroutineScopes.
        val coroutineScope = (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        val navigatorRepository = (this.navigatorRepository as Lazy<*>).get() as NavigatorRepository
        val textUtils = (this.textUtils as Lazy<*>).get() as TextUtils
        val chromaConfigDiskCache = (this.chromaConfigDiskCache as Lazy<*>).get() as ChromaConfigDiskCache
        val chromaColorListDiskCache = (this.chromaColorListDiskCache as Lazy<*>).get() as ChromaColorListDiskCache
        val chromaModeHelper = (this.chromaModeHelper as Lazy<*>).get() as ChromaModeHelper
        val colorUtils = (this.colorUtils as Lazy<*>).get() as ColorUtils
        val knownDevicesDiskCache = (this.knownDevicesDiskCache as Lazy<*>).get() as KnownDevicesDiskCache
        val currentChromaEffectDiskCache = (this.currentChromaEffectDiskCache as Lazy<*>).get() as CurrentChromaEffectDiskCache
        val analyticsHelper = (this.analyticsHelper as Lazy<*>).get() as AnalyticsHelper
        val extraConfigProviderFactory = (this.extraConfigProviderFactory as Lazy<*>).get() as ExtraConfigProviderFactory
        val cfuUpdateManager = (this.cfuUpdateManager as Lazy<*>).get() as CFUUpdateManager

        // The returned manager is the only holder of the provider built above; this factory keeps
        // no reference to either.
        val noaT1DeviceManager = NoaT1DeviceManager(
            coroutineScopes = coroutineScope,
            cloudDevice = device,
            razerBleManager = bleProvider,
            navigatorRepository = navigatorRepository,
            textUtils = textUtils,
            colorUtils = colorUtils,
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache= currentChromaEffectDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper,
            analyticsHelper = analyticsHelper,
            cfuUpdateManager = cfuUpdateManager,
                extraConfigProviderFactory = extraConfigProviderFactory
        )
        return noaT1DeviceManager
    }

    /**
     * Follows the same steps as the T1 builder and returns the manager used for LEVIATHAN. It
     * builds its own NoaT1BleProviderImpl, so a change to how T2 devices connect must be made here
     * as well as in the T1 builder.
     */
    private fun getNoaT2DeviceManager(bleDevice: BleDevice): NoaT2DeviceManager {
        val device = getCloudDevice(bleDevice)
        val context = (this.context as Lazy<*>).get() as Context
        val bleProvider = NoaT1BleProviderImpl(
            context,
            (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        )
        val coroutineScope = (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        val navigatorRepository = (this.navigatorRepository as Lazy<*>).get() as NavigatorRepository
        val textUtils = (this.textUtils as Lazy<*>).get() as TextUtils
        val chromaConfigDiskCache = (this.chromaConfigDiskCache as Lazy<*>).get() as ChromaConfigDiskCache
        val chromaColorListDiskCache = (this.chromaColorListDiskCache as Lazy<*>).get() as ChromaColorListDiskCache
        val chromaModeHelper = (this.chromaModeHelper as Lazy<*>).get() as ChromaModeHelper
        val colorUtils = (this.colorUtils as Lazy<*>).get() as ColorUtils
        val knownDevicesDiskCache = (this.knownDevicesDiskCache as Lazy<*>).get() as KnownDevicesDiskCache
        val currentChromaEffectDiskCache = (this.currentChromaEffectDiskCache as Lazy<*>).get() as CurrentChromaEffectDiskCache
        val analyticsHelper = (this.analyticsHelper as Lazy<*>).get() as AnalyticsHelper
        val extraConfigProviderFactory = (this.extraConfigProviderFactory as Lazy<*>).get() as ExtraConfigProviderFactory
        val cfuUpdateManager = (this.cfuUpdateManager as Lazy<*>).get() as CFUUpdateManager

        val noaT2DeviceManager = NoaT2DeviceManager(
            coroutineScopes = coroutineScope,
            cloudDevice = device,
            razerBleManager = bleProvider,
            navigatorRepository = navigatorRepository,
            textUtils = textUtils,
            colorUtils = colorUtils,
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache= currentChromaEffectDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper,
            analyticsHelper = analyticsHelper,
            cfuUpdateManager = cfuUpdateManager,
            extraConfigProviderFactory = extraConfigProviderFactory
        )

        return noaT2DeviceManager
    }

    /**
     * Follows the same steps again and returns the manager used for LEVIATHAN_X, also on a freshly
     * built NoaT1BleProviderImpl.
     */
    private fun getNoaT3DeviceManager(bleDevice: BleDevice): NoaT3DeviceManager {
        val device = getCloudDevice(bleDevice)
        val context = (this.context as Lazy<*>).get() as Context
        val bleProvider = NoaT1BleProviderImpl(
            context,
            (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        )
        val coroutineScope = (this.coroutineScopes as Lazy<*>).get() as CoroutineScopes
        val navigatorRepository = (this.navigatorRepository as Lazy<*>).get() as NavigatorRepository
        val textUtils = (this.textUtils as Lazy<*>).get() as TextUtils
        val chromaConfigDiskCache = (this.chromaConfigDiskCache as Lazy<*>).get() as ChromaConfigDiskCache
        val chromaColorListDiskCache = (this.chromaColorListDiskCache as Lazy<*>).get() as ChromaColorListDiskCache
        val chromaModeHelper = (this.chromaModeHelper as Lazy<*>).get() as ChromaModeHelper
        val colorUtils = (this.colorUtils as Lazy<*>).get() as ColorUtils
        val knownDevicesDiskCache = (this.knownDevicesDiskCache as Lazy<*>).get() as KnownDevicesDiskCache
        val currentChromaEffectDiskCache = (this.currentChromaEffectDiskCache as Lazy<*>).get() as CurrentChromaEffectDiskCache
        val analyticsHelper = (this.analyticsHelper as Lazy<*>).get() as AnalyticsHelper
        val extraConfigProviderFactory = (this.extraConfigProviderFactory as Lazy<*>).get() as ExtraConfigProviderFactory
        val cfuUpdateManager = (this.cfuUpdateManager as Lazy<*>).get() as CFUUpdateManager
        // The arguments here are listed in a different order from the T1 and T2 builders. Because
        // every argument is named, the order has no effect; a positional argument added later
        // would not keep that guarantee.
        val noaT3DeviceManager = NoaT3DeviceManager(
            coroutineScopes = coroutineScope,
            cloudDevice = device,
            razerBleManager = bleProvider,
            navigatorRepository = navigatorRepository,
            textUtils = textUtils,
            colorUtils = colorUtils,
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache= currentChromaEffectDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            analyticsHelper = analyticsHelper,
            cfuUpdateManager = cfuUpdateManager,
            chromaColorListDiskCache = chromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper,
            extraConfigProviderFactory = extraConfigProviderFactory
        )

        return noaT3DeviceManager
    }

    /**
     * Example: a SingleDevice with key LEVIATHAN_X goes to the T3 builder and comes back as a
     * NoaT3DeviceManager. Any other RazerDevice subtype, or a SingleDevice with any other key,
     * throws IllegalStateException with the same message, so callers cannot tell the two failures
     * apart by message.
     */
    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        if (razerDevice !is RazerDevice.SingleDevice) {
            // Throws; does not return
            error("DeviceManagerKey not supported")
        }

        // These reads compile only because the check above smart-casts razerDevice to
        // SingleDevice; that works because error() never returns.
        val bleDevice = razerDevice.bleDevice
        // The key alone picks the manager class; bleDevice is passed through only for the manifest
        // lookup inside each builder.
        val deviceManagerKey = razerDevice.deviceManagerKey

        // Each key maps to one manager: LEVIATHAN_PRO uses the T1 manager, LEVIATHAN and
        // LEVIATHAN_X the T2 and T3 managers, each on its own Avnera BLE provider.
        when (deviceManagerKey) {
            // Each branch returns directly, so at most one builder runs per call and only its
            // dependencies are resolved for that call.
            DeviceManagerKey.LEVIATHAN_PRO -> return getNoaT1DeviceManager(bleDevice)
            DeviceManagerKey.LEVIATHAN -> return getNoaT2DeviceManager(bleDevice)
            DeviceManagerKey.LEVIATHAN_X -> return getNoaT3DeviceManager(bleDevice)
            else -> {
                // Reached for every key other than the three above. error() throws, so this branch
                // never yields a value and the function needs no return after the when.
                error("DeviceManagerKey not supported")
            }
        }
    }
}

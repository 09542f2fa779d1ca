/*
 * Builds the device layer's shared objects. One method wires eight per-model manager factories and
 * the known-devices cache into a DeviceManagerFactory. Three others bundle services into
 * CommonDependencies, UtilityDependencies and ChromaDependencies. Each method only forwards its
 * parameters to a constructor, keeps no state and returns a new object per call, so the result
 * depends entirely on what the caller passes in. The factory inputs stay wrapped in dagger.Lazy
 * and none of them is fetched here, so no per-model factory is created when DeviceManagerFactory
 * is built.
 */
package com.daltanor.device.di

import android.content.Context
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.device.manager.chroma.ChromaModeHelper
import dagger.Lazy

/**
 * Holds no fields, so its methods can be called in any order. The one dependency between them is
 * that the result of provideExtraConfigProviderFactory is an input to provideCommonDependencies,
 * so it must exist before that bundle is built.
 */
class DeviceManagerModule {
    /**
     * Every factory argument is typed Lazy, including the known-devices cache, so the type
     * system gives no check on which value lands in which slot.
     */
    fun providesDeviceManagerFactory(
        knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
        opusDeviceManagerFactory: Lazy<OpusDeviceManagerFactory>,
        hammerheadDeviceManagerFactory: Lazy<HammerheadDeviceManagerFactory>,
        leviathanDeviceManagerFactory: Lazy<LeviathanDeviceManagerFactory>,
        kairaDeviceManagerFactory: Lazy<KairaDeviceManagerFactory>,
        krakenDeviceManagerFactory: Lazy<KrakenDeviceManagerFactory>,
        blackSharkDeviceManagerFactory: Lazy<BlackSharkDeviceManagerFactory>,
        barracudaDeviceManagerFactory: Lazy<BarracudaDeviceManagerFactory>,
        laylaDeviceManagerFactory: Lazy<LaylaDeviceManagerFactory>
    ): DeviceManagerFactory {
        // The arguments go in the constructor's own order, not the parameter order above:
        // leviathan and hammerhead move after barracuda. All are the same Lazy type, so a
        // swap still compiles; reorder only against the DeviceManagerFactory constructor.
        return DeviceManagerFactory(
            knownDevicesDiskCache,
            opusDeviceManagerFactory,
            kairaDeviceManagerFactory,
            krakenDeviceManagerFactory,
            blackSharkDeviceManagerFactory,
            barracudaDeviceManagerFactory,
            leviathanDeviceManagerFactory,
            hammerheadDeviceManagerFactory,
            laylaDeviceManagerFactory
        )
    }

    /**
     * Takes no arguments and builds a fresh ExtraConfigProviderFactory on every call. Whether one
     * instance ends up shared depends on how the caller keeps the result.
     */
    fun provideExtraConfigProviderFactory(): ExtraConfigProviderFactory {
        return ExtraConfigProviderFactory()
    }

    /**
     * Each of the fourteen parameters has a distinct type. If this list drifts from the
     * CommonDependencies declaration order, the positional call below fails to compile instead of
     * silently swapping values, unlike the all-Lazy factory method above.
     */
    fun provideCommonDependencies(
        context: Context,
        cloudDeviceDiskCache: CloudDeviceDiskCache,
        coroutineScopes: CoroutineScopes,
        networkStateRepository: NetworkStateRepository,
        dataRepository: DataRepository,
        firmwareManifestDiskCache: FirmwareManifestDiskCache,
        firmwareDownloaderRepository: FirmwareDownloaderRepository,
        sharedPreferencesUtils: SharedPreferencesUtils,
        fileReader: FileReader,
        navigatorRepository: NavigatorRepository,
        knownDevicesDiskCache: KnownDevicesDiskCache,
        analyticsHelper: AnalyticsHelper,
        extraConfigProviderFactory: ExtraConfigProviderFactory,
        appEnvironmentDiskCache: AppEnvironmentDiskCache
    ): CommonDependencies {
        // A new bundle is built on every call. Because CommonDependencies is a data class, two
        // bundles holding equal members compare equal even when they are separate instances.
        return CommonDependencies(
            context,
            cloudDeviceDiskCache,
            coroutineScopes,
            networkStateRepository,
            dataRepository,
            firmwareManifestDiskCache,
            firmwareDownloaderRepository,
            sharedPreferencesUtils,
            fileReader,
            navigatorRepository,
            knownDevicesDiskCache,
            analyticsHelper,
            extraConfigProviderFactory,
            appEnvironmentDiskCache
        )
    }

    /**
     * Bundles TextUtils, FileUtils, ZipUtils, CRCUtils and ClassicMacUtils into one
     * UtilityDependencies value. The arguments are passed positionally, so their order must match
     * that constructor's.
     */
    fun provideUtilityDependencies(
        textUtils: TextUtils,
        fileUtils: FileUtils,
        zipUtils: ZipUtils,
        crcUtils: CRCUtils,
        classicMacUtils: ClassicMacUtils
    ): UtilityDependencies {
        return UtilityDependencies(
            textUtils,
            fileUtils,
            zipUtils,
            crcUtils,
            classicMacUtils
        )
    }

    /**
     * Groups the two chroma disk caches with ChromaModeHelper and ColorUtils into one
     * ChromaDependencies value, passed positionally in the order declared here.
     */
    fun provideChromaDependencies(
        chromaConfigDiskCache: ChromaConfigDiskCache,
        chromaColorListDiskCache: ChromaColorListDiskCache,
        chromaModeHelper: ChromaModeHelper,
        colorUtils: ColorUtils
    ): ChromaDependencies {
        return ChromaDependencies(
            chromaConfigDiskCache,
            chromaColorListDiskCache,
            chromaModeHelper,
            colorUtils
        )
    }
}

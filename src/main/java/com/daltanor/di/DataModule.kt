/*
 * Declares, in abstract functions without bodies, which concrete implementation backs each domain
 * cache interface and the firmware downloader interface. Each function takes exactly one
 * implementation as its parameter and returns the interface type, so the pairing is carried only
 * by the signature. The class has no state, logic or call order of its own. Adding or swapping an
 * implementation means adding or changing one such signature.
 */
package com.daltanor.di

import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl
import com.daltanor.data.datasource.disk.ChromaConfigDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudDeviceCategoryDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudDeviceDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudUnsupportedDeviceListDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudV2EqualizerLabelDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudV2EqualizerListDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudWhiteListDiskCacheImpl
import com.daltanor.data.datasource.disk.CurrentChromaEffectDiskCacheImpl
import com.daltanor.data.datasource.disk.CustomEqualizerListDiskCacheImpl
import com.daltanor.data.datasource.disk.FirmwareManifestDiskCacheImpl
import com.daltanor.data.datasource.disk.KnownDevicesDiskCacheImpl
import com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl
import com.daltanor.data.datasource.disk.UnixTimeDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl
import com.daltanor.data.datasource.memory.AppUpdateManifestMemCacheImpl
import com.daltanor.data.datasource.memory.LaylaManifestMemCacheImpl
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesSettingsDiskCache
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache

abstract class DataModule {

    /**
     * This is the interface AppConfigurationRepository reads once in its constructor to choose the
     * environment, so swapping this implementation changes which paths that repository reports.
     */
    abstract fun provideAppEnvironmentCache(
        appEnvironmentDiskCacheImpl: AppEnvironmentDiskCacheImpl
    ): AppEnvironmentDiskCache

    /**
     * This binding, the next one and the manifest binding further down take implementations from
     * the data memory package, while most others come from the disk package.
     */
    abstract fun provideAppUIStateMemCache(
        appUIStateMemCache: AppUIStateMemCacheImpl
    ): AppUiStateMemCache

    abstract fun provideAppUpdateManifestCache(
        appManifestCacheImpl: AppUpdateManifestMemCacheImpl
    ): AppUpdateManifestMemCache

    /**
     * The three cloud device bindings that follow each pair a disk implementation with the
     * interface of the same name minus the Impl suffix.
     */
    abstract fun provideCloudDeviceCategoryDiskCache(
        cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCacheImpl
    ): CloudDeviceCategoryDiskCache

    abstract fun provideCloudDeviceDiskCache(
        cloudDeviceDiskCache: CloudDeviceDiskCacheImpl
    ): CloudDeviceDiskCache

    abstract fun provideCloudUnknownDeviceDiskCache(
        cloudUnsupportedDeviceListDiskCache: CloudUnsupportedDeviceListDiskCacheImpl
    ): CloudUnsupportedDeviceListDiskCache

    abstract fun provideCloudWhiteListCache(
        cloudWhiteListDiskCacheImpl: CloudWhiteListDiskCacheImpl
    ): CloudWhiteListDiskCache

    /**
     * Firmware manifest data is cached on disk here, while the firmware download itself is bound
     * at the end of the class through a separate repository interface.
     */
    abstract fun provideFirmwareManifestDiskCache(
        firmwareManifestDiskCacheImpl: FirmwareManifestDiskCacheImpl
    ): FirmwareManifestDiskCache

    abstract fun provideLaylaManifestCache(
        laylaManifestMemCacheImpl: LaylaManifestMemCacheImpl
    ): LaylaManifestMemCache

    abstract fun provideUnixTimeCache(
        unixTimeCacheImpl: UnixTimeDiskCacheImpl
    ): UnixTimeMemCache

    /**
     * Known devices and their settings are two separate interfaces with separate implementations,
     * so each can be replaced on its own.
     */
    abstract fun provideKnownRazerDeviceDiskCache(
        knownRazerDeviceDiskCache: KnownDevicesDiskCacheImpl
    ): KnownDevicesDiskCache

    abstract fun provideKnownDevicesSettingsDiskCache(
        knownDevicesSettingsDiskCache: KnownDevicesSettingsDiskCacheImpl
    ): KnownDevicesSettingsDiskCache


    /**
     * The chroma bindings (current effect, color list, config) and the equalizer bindings below
     * are all disk caches, with one interface per implementation.
     */
    abstract fun provideCurrentChromaEffectDiskCache(
        currentChromaEffectDiskCacheImpl: CurrentChromaEffectDiskCacheImpl
    ): CurrentChromaEffectDiskCache

    abstract fun provideCustomEqualizerListDiskCache(
        customEqualizerListDiskCache: CustomEqualizerListDiskCacheImpl
    ): CustomEqualizerListDiskCache

    abstract fun provideChromaColorListDiskCache(
        chromaColorListDiskCache: ChromaColorListDiskCacheImpl
    ): ChromaColorListDiskCache

    abstract fun provideChromaConfigDiskCache(
        chromaConfigDiskCacheImpl: ChromaConfigDiskCacheImpl
    ): ChromaConfigDiskCache

    /**
     * The list and label caches for CloudV2 equalizers are distinct types, so changing one binding
     * does not touch the other.
     */
    abstract fun provideCloudV2EqualizerListDiskCache(
        cloudV2EqualizerListDiskCacheImpl: CloudV2EqualizerListDiskCacheImpl
    ): CloudV2EqualizerListDiskCache

    abstract fun provideCloudV2EqualizerLabelDiskCache(
        cloudV2EqualizerLabelDiskCacheImpl: CloudV2EqualizerLabelDiskCacheImpl
    ): CloudV2EqualizerLabelDiskCache

    /**
     * This is the only binding drawn from the data firmware package instead of a cache package. It
     * returns an interface from the domain repository package itself rather than from its disk or
     * memory subpackages.
     */
    abstract fun provideFirmwareDownloader(
        firmwareDownloaderImpl: FirmwareDownloaderRepositoryImpl
    ): FirmwareDownloaderRepository
}

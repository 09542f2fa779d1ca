package com.daltanor.data

import android.app.Application
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.datasource.firmware.FirmwareManifestDownloaderRepositoryImpl
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.di.NetworkModule
import com.daltanor.domain.model.FileDownloadStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudFeaturesTest {
    private val data = DataLayer()
    private val repository = data.dataRepository

    @Before
    fun syncCatalogue() = runBlocking { repository.downloadAndCacheCloudWhitelist(); Unit }

    @After
    fun tearDown() = data.close()

    @Test
    fun `a device's cloud equalizer list and its band labels are fetched from its extra urls`() = runBlocking {
        val device = data.cloudDeviceDiskCache.getDevice("hammerhead_t2v3")
        assertEquals(Either.Right(true), repository.downloadAndCacheV2EqManifest(device.deviceKey, device.extraUrls.eqList))
        assertEquals(Either.Right(true), repository.downloadAndCacheV2EqLabelManifest(device.deviceKey, device.extraUrls.eqLabel))

        val presets = data.v2EqualizerListDiskCache.getList(device.deviceKey)
        assertEquals(listOf("Balanced", "Bass Boost"), presets.map { it.getName(data.localeUtils) })
        assertEquals(listOf(6, 5, 4, 2, 0, 0, 0, 0, 0, 0), data.v2EqualizerListDiskCache.getItem(device.deviceKey, 2)!!.bandValues)
        assertEquals(listOf(0, 1, 2), presets.first().bandLabelIds.single().bandIndex)
        assertEquals(listOf(1, 2), data.v2EqualizerLabelDiskCache.get(device.deviceKey)!!.labels.map { it.id })
    }

    @Test
    fun `the firmware manifest gives the release notes, and its package is downloaded and unpacked`() = runBlocking {
        val device = data.cloudDeviceDiskCache.getDevice("kraken_v3_pro")
        val manifests = FirmwareManifestDownloaderRepositoryImpl(repository, device, data.prefs, AppEnvironmentDiskCacheImpl(data.prefs))
        assertEquals(FileDownloadStatus.DOWNLOAD_SUCCESS, manifests.downloadFirmwareManifest())
        val manifest = data.firmwareManifestDiskCache[device.deviceKey]!!
        assertEquals("2.1.0", manifest.firmwareVersion)
        assertEquals("- Steadier connection\n- Lower latency in game mode", manifest.changes)

        val fileUtils = FileUtils()
        val firmware = BinFileFirmwareManagerImplRepository(
            data.context, data.networkState, FirmwareDownloaderRepositoryImpl(data.okHttpClient, data.scopes),
            fileUtils, FileReader(), device, data.scopes, data.firmwareManifestDiskCache, ZipUtils(fileUtils)
        )
        assertEquals(FileDownloadStatus.DOWNLOAD_SUCCESS, firmware.downloadFirmware())
        val image = firmware.readFirmwareFile(firmwareVersion = "2.1.0")!!
        // the package's versions, four bytes each: 2.1.0.0 for the main controller and for the voice prompts
        assertEquals(listOf<Byte>(2, 1, 0, 0, 2, 1, 0, 0), image.toList())
    }

    @Test
    fun `a firmware package the cloud answers with an error is not saved as firmware`() = runBlocking {
        val directory = data.context.cacheDir
        val downloader = FirmwareDownloaderRepositoryImpl(data.okHttpClient, data.scopes)
        val url = data.server.baseUrl + "Audio/android/prod/firmware/kraken_v3_pro/kraken_v3_pro_firmware_9.9.9.zip"
        assertFalse(downloader.downloadFirmware(url, directory, "kraken_v3_pro_firmware_9.9.9.zip"))
        assertFalse(File(directory, "kraken_v3_pro_firmware_9.9.9.zip").exists())
    }

    @Test
    fun `a CFU update found in the cloud's list is offered until it is dismissed`() = runBlocking {
        val network = NetworkModule()
        val cfu = network.provideCfuManager(
            data.context, data.scopes, network.provideCFUJsonUrl(data.environment, "Common"), data.json, data.okHttpClient
        )
        assertEquals(data.server.baseUrl + "Audio/Common/Features/CFU/bin/hammerhead_t2v3_01.02.00.00.bin", cfu.getUpdateUrl(1207))
        assertEquals(null, cfu.getUpdateUrl(4242))
        cfu.dismissUpdate()
        assertEquals(null, cfu.getUpdateUrl(1207))
    }

    @Test
    fun `the layla config lists the hub's actions, events and supported devices`() = runBlocking {
        assertEquals(Either.Right(true), repository.downloadAndCacheLaylaManifest())
        val config = data.laylaManifestMemCache.getCache()!!
        assertEquals(listOf("TOP_CLICK_1"), config.actions.map { it.actionKey })
        assertEquals(listOf("play_pause", "next_track"), config.events.map { it.eventKey })
        assertEquals(listOf("hammerhead_t2v3"), config.laylaT3Supported.map { it.audioDeviceKey })
    }
}

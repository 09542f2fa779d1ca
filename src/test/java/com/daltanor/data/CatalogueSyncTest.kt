package com.daltanor.data

import android.app.Application
import com.daltanor.common.core.functional.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueSyncTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    @Test
    fun `the splash downloads fill the device catalogue, categories, equalizer presets and server time`() = runBlocking {
        val repository = data.dataRepository
        // SplashViewModel's five downloads, side by side
        val results = listOf(
            async { repository.downloadAndCacheUnixTime() },
            async { repository.downloadAndCacheAppUpdateManifest() },
            async { repository.downloadAndCacheCloudWhitelist() },
            async { repository.downloadAndCacheCategories() },
            async { repository.downloadAndCacheCustomEqualizerList() },
        ).awaitAll()
        assertEquals(List(5) { Either.Right(true) }, results)

        val devices = data.cloudDeviceDiskCache.deviceList
        assertEquals(listOf("hammerhead_t2v3", "kraken_v3_pro", "blackshark_v3t1_pc"), devices.map { it.deviceKey })
        val earbuds = devices.first()
        assertEquals("Wireless Earbuds" to "Classic", earbuds.getProductAndEditionName(data.localeUtils))
        assertTrue(earbuds.firmware.firmwareUpdateManifestUrl.startsWith(data.server.baseUrl))
        assertEquals(listOf(0x0A.toByte(), 0x01.toByte()), earbuds.scanParams.single().manufacturerBytes.toList())
        assertEquals(listOf("earbuds", "headsets"), data.categoryDiskCache.cloudCategoryList.map { it.catId })
        assertEquals(listOf("Bass Boost", "Vocal"), data.customEqualizerListDiskCache.getCustomEqualizerPresets(earbuds.deviceId).map { it.second })
        val serverTime = repository.getServerUnixTime()!!.unixTime
        assertTrue(Math.abs(serverTime - System.currentTimeMillis() / 1000) < 60)
        assertEquals("29", repository.getCachedAppUpdateManifest()!!.minAndroidBuildVersion)
        assertFalse(repository.shouldShowInternetRequired())
    }
}

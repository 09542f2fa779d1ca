package com.daltanor.audio

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.data.DataLayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
class KnownDevicesJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var cloud: CloudServer
        @JvmStatic @BeforeClass fun startCloud() { cloud = AppUnderTest.startCloud() }
        @JvmStatic @AfterClass fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }

    @After fun clearAnalytics() = AppUnderTest.clearAnalytics()

    @Test
    fun `known devices`() {
        // a headset paired earlier: stored in the app's known-devices table before the app starts
        DataLayer().use { data ->
            runBlocking {
                data.dataRepository.downloadAndCacheCloudWhitelist()
                data.knownDevicesDiskCache.addDevice(RazerDevice.SingleDevice(
                    DeviceManagerKey.KRAKEN_V3_PRO, "kraken_v3_pro", "", "", -40, 0, emptyList(), false, 0L, null, null,
                    bleDevice = BleDevice("kraken_v3_pro", "BB:00:00:00:00:01", 1, 1207, 0, false, false, false, true, -50),
                ))
            }
        }
        System.setProperty(com.daltanor.di.NetworkModule.CLOUD_BASE_URL_PROPERTY, cloud.baseUrl)
        val run = AppUnderTest(compose).start()
        // the known-devices screen lists it under its catalogue name, instead of the get-started page
        val texts = run.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Wireless Headset", ignoreCase = true) })
        assertTrue(texts.toString(), "Get started" !in texts)
    }
}

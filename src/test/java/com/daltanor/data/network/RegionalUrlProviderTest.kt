package com.daltanor.data.network

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.daltanor.di.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rUS")
class RegionalUrlProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun clientFor(simCountry: String): Pair<RegionalUrlProvider, Int> {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso(simCountry)
        val provider = RegionalUrlProvider(context)
        val network = NetworkModule()
        return provider to network.provideOkHttpClient(network.provideOkHttpClientBuilder(RetryInterceptor(), provider)).connectTimeoutMillis
    }

    @Test
    fun `the SIM's country decides the region over the locale, which orders the CDNs and stretches the timeouts`() {
        val (china, chinaTimeout) = clientFor("hk")
        assertEquals(listOf("cn-cdn", "primary"), china.getBaseUrlsWithFallback("primary", "cn-cdn"))
        assertEquals(45_000, chinaTimeout)

        val (elsewhere, timeout) = clientFor("de")
        assertEquals(listOf("primary", "cn-cdn"), elsewhere.getBaseUrlsWithFallback("primary", "cn-cdn"))
        assertEquals(listOf("primary"), elsewhere.getBaseUrlsWithFallback("primary"))
        assertEquals(30_000, timeout)
    }
}

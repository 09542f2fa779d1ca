package com.daltanor.audio

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.common.domain.model.Screen
import com.tallavik.android.auth.utils.ConfigurationHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var cloud: CloudServer
        @JvmStatic @BeforeClass fun startCloud() { cloud = AppUnderTest.startCloud() }
        @JvmStatic @AfterClass fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }

    @After fun clearAnalytics() = AppUnderTest.clearAnalytics()

    @Test
    fun `start and catalogue sync`() {
        val run = AppUnderTest(compose).start()
        // AudioApp's start: the account SDK set up for the stored environment (none: "prod", not staging),
        // then the analytics session
        run.pumpUntil { RazerAnalyticsManager.sessionId }
        assertEquals(false, ConfigurationHelper.getInstance(run.app).preferences.all["KEY_BOOLEAN_USE_TEST_SERVER"])
        // the splash synced the catalogue, finished and handed on to the known-devices screen
        assertTrue(run.splash.get().isFinishing)
        assertEquals(listOf("Get started", "Get started description", "Add Device"), run.texts())
        // the product list, as the scan screen opens it, shows the synced catalogue
        run.main.get().navigatorRepository.navigateTo(Screen.ProductListScreen("{\"key_product_list_selected_group_id\":-1}"))
        assertEquals(listOf("Earbuds", "Headsets", "Select the device", "WIRELESS EARBUDS", "CLASSIC"), run.texts().take(5))
    }
}

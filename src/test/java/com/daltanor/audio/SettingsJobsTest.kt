package com.daltanor.audio

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** The jobs behind the settings button of the app's first screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var cloud: CloudServer
        @JvmStatic @BeforeClass fun startCloud() { cloud = AppUnderTest.startCloud() }
        @JvmStatic @AfterClass fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }

    @After fun clearAnalytics() = AppUnderTest.clearAnalytics()

    private fun settings(): AppUnderTest {
        val run = AppUnderTest(compose).start()
        run.tap(hasContentDescription("Settings"))
        assertEquals(listOf("GENERAL SETTINGS", "Customer support report bug", "Feedback feature request", "FAQ", "About", "SETTINGS"), run.texts())
        return run
    }

    @Test
    fun `about with its environment switch`() {
        val run = settings()
        run.tap(hasText("About"))
        val texts = run.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Version 29.") })
        // ten quick taps on the logo open the environment dialog, which lists the stored environment
        run.tap(hasContentDescription("Razer Audio"), times = 10)
        assertTrue(run.texts().toString(), "prod" in run.texts())
    }

    @Test
    fun `FAQ pages`() {
        val run = settings()
        run.tap(hasText("FAQ"))
        assertEquals(listOf("FAQ"), run.texts())
    }

    @Test
    fun `customer-support feedback`() {
        val run = settings()
        run.tap(hasText("Customer support report bug"))
        // the products to report on come from the synced catalogue
        assertEquals(
            listOf("Earbuds", "Headsets", "Tell us what went wrong or what you would like to see.", "APP", "OTHER DEVICES", "WIRELESS EARBUDS", "CLASSIC", "CUSTOMER SUPPORT REPORT BUG"),
            run.pumpUntil { run.texts().takeIf { "WIRELESS EARBUDS" in it } }
        )
    }
}

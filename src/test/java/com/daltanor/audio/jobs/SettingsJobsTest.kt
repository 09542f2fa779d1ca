package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device settings hub and the pages it opens: info, about, FAQ, customer-support feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    private fun open(item: String): List<String> {
        known.settings()
        known.click(item)
        var frames = 0
        known.until { frames++; Unit.takeIf { frames > 40 } }
        println("$item: " + known.texts())
        return known.texts()
    }

    @Test
    fun `job 15 device settings`() {
        known.settings()
        assertTrue(known.texts().containsAll(listOf("WIRELESS HEADSET", "Connected", "FAQ", "About")))
    }

    @Test
    fun `job 19 FAQ pages`() {
        // the help page's address, from the app's url_faq setting, titles the web view
        assertTrue("HTTPS://HELP.EXAMPLE/FAQ" in open("FAQ"))
    }

    @Test
    fun `job 20 customer-support feedback`() {
        // the report starts with the selected device offered
        val texts = open("Customer support report bug")
        assertTrue(texts.toString(), texts.containsAll(listOf("CUSTOMER SUPPORT REPORT BUG", "WIRELESS HEADSET", "Next")))
    }
}

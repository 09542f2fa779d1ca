package com.daltanor.audio

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.Screen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
class TesterJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        private lateinit var cloud: CloudServer
        @JvmStatic @BeforeClass fun startCloud() { cloud = AppUnderTest.startCloud() }
        @JvmStatic @AfterClass fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }

    @After fun clearAnalytics() = AppUnderTest.clearAnalytics()

    @Test
    fun `tester screen`() {
        val run = AppUnderTest(compose).start()
        // nothing in the app opens it but the navigator, which MainActivity maps to AppNavHost's TesterRoute
        run.main.get().navigatorRepository.navigateTo(Screen.TesterScreen(""))
        val texts = run.pumpUntil(30) { run.texts().takeIf { "Add Device" !in it } }
        // with no device connected it shows its placeholders
        assertEquals(listOf("PRODUCT NAME", "EDITION"), texts)
    }
}

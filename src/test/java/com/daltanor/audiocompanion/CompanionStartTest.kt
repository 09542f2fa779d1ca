package com.daltanor.audiocompanion

import com.tallavik.android.ui.activity.ActivityForceUpdate
import org.junit.AfterClass
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.data.DataLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CatalogueRoute
import standin.cloud.CloudServer
import java.io.File

/**
 * The companion app's start (the README's start command): the application starts with the cloud
 * stand-in, the splash screen syncs the device manifest from it and checks the app's version (29)
 * against the stand-in's forced-update file, then opens the landing screen on its add-device page
 * (no headset known yet); its texts are printed and its picture is saved to
 * `target/companion-start.png`. Loads ObjectBox's x86_64 native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionStartTest {

    /** The start reaches the landing screen, whose Add button opens the search for headsets. */
    @Test
    fun startsOnTheLandingScreen() {
        DataLayer.online(ApplicationProvider.getApplicationContext())
        val screen = CompanionStart.launch()
        val texts = CompanionStart.texts(screen)
        println("companion start: ${screen.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        CompanionStart.savePng(screen, File("target/companion-start.png"))
        assertTrue(screen.javaClass.name, screen is MainLandingActivity)
        assertTrue(texts.toString(), "Add device" in texts)
        screen.findViewById<View>(R.id.btn_add_devices).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /** With the stand-in publishing a minimum above this build's, the splash forces the update. */
    @Test
    fun forcesTheUpdateBelowThePublishedMinimum() {
        DataLayer.online(ApplicationProvider.getApplicationContext())
        CatalogueRoute.minAndroidBuild = 30
        try {
            val screen = CompanionStart.launch()
            assertTrue(screen.javaClass.name, screen is ActivityForceUpdate)
            assertTrue("market://details?id=com.daltanor.audiocompanion" in CompanionStart.texts(screen))
        } finally {
            CatalogueRoute.minAndroidBuild = null
        }
    }

    companion object {
        private lateinit var cloud: CloudServer

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CompanionStart.cloud()
        }

        @AfterClass @JvmStatic
        fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }
}

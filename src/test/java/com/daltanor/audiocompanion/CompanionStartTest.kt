package com.daltanor.audiocompanion

import com.tallavik.android.ui.activity.ActivityForceUpdate
import org.junit.AfterClass
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.data.DataLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer
import java.io.File

/**
 * The companion app's start (the README's start command): the application starts with the cloud
 * stand-in, the splash screen syncs the device manifest from it and checks the app's version
 * against the stand-in's forced-update file (minimum build 29, above this build's version 0), so
 * the forced-update screen comes up; its texts are printed and its picture is saved to
 * `target/companion-start.png`. Loads ObjectBox's x86_64 native library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionStartTest {

    @Test
    fun startsBehindTheForcedUpdateCheck() {
        DataLayer.online(ApplicationProvider.getApplicationContext())
        val screen = CompanionStart.launch()
        val texts = CompanionStart.texts(screen)
        println("companion start: ${screen.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        CompanionStart.savePng(screen, File("target/companion-start.png"))
        assertTrue(screen.javaClass.name, screen is ActivityForceUpdate)
        assertTrue(texts.toString(), "market://details?id=com.daltanor.audiocompanion" in texts)
    }

    /**
     * Behind the forced-update check, the splash opens the landing screen on its add-device page
     * (no headset known yet); its Add button opens the search for headsets.
     */
    @Test
    fun landingOpensTheHeadsetSearch() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainLandingActivity::class.java)
            .putExtra("argShowAddDevice", true)
        val landing = Robolectric.buildActivity(MainLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        landing.findViewById<View>(R.id.btn_add_devices).performClick()
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        assertTrue(landing.isFinishing)
    }

    companion object {
        private lateinit var cloud: CloudServer

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CompanionStart.cloud()
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.close()
    }
}

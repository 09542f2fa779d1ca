package com.daltanor.audiocompanion

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer
import java.io.File
import java.time.Duration

/**
 * The companion app on a phone of 360 x 740 dp, walked by touch from its start: each screen, list, menu and
 * dialog on the way shows every control and text it uses with a size, on the screen (or in what scrolls),
 * not covered, and each touch reaches the control it is meant for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    private val jobs = CompanionJobs()

    @After
    fun close() {
        jobs.close()
        // the next test's start finds nothing left on the presenters' thread
        jobs.endPresenterWork()
    }

    @Test
    fun `every screen from the start can be seen and touched`() {
        // the landing screen's add-device page, its toolbar's settings, and back
        jobs.start()
        seen()
        touch(R.id.menu_settings)
        jobs.until { jobs.screen is SettingsActivity }
        seen()
        (jobs.screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        jobs.until { jobs.screen is MainLandingActivity }
        // Add → the search list with the headset → scan/pair → the dashboard
        touch(R.id.btn_add_devices)
        val name = jobs.model.deviceNameFromManifest
        jobs.until { jobs.textView(jobs.screen, name) != null }
        seen()
        touch(jobs.textView(jobs.screen, name)!!)
        jobs.until(Duration.ofSeconds(40)) { jobs.screen.javaClass == jobs.model.deviceActivity() }
        jobs.until { jobs.textView(jobs.screen, jobs.app.getString(R.string.equalizer)) != null }
        seen()
        // the equalizer's presets, and back
        touch(jobs.textView(jobs.screen, jobs.app.getString(R.string.equalizer))!!)
        jobs.until { jobs.textView(jobs.screen, jobs.app.getString(EQSettings.OPUS_ENHANCED_BASS.resourceName)) != null }
        seen()
        (jobs.screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        jobs.until { jobs.screen.javaClass == jobs.model.deviceActivity() }
        seen()
        // home: the known devices; a long press on the headset opens its menu, whose Forget asks in a dialog
        touch(upButton())
        jobs.until { jobs.screen is MainLandingActivity && jobs.textView(jobs.screen, name) != null }
        seen()
        touch(jobs.textView(jobs.screen, name)!!, hold = Duration.ofSeconds(1))
        val menu = shadowOf(jobs.app).latestPopupWindow.contentView.rootView
        seen(menu)
        touch(jobs.find(menu) { it is TextView && it.text.toString() == jobs.app.getString(R.string.forget_device) }!!)
        val dialog = { (jobs.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog }
        jobs.until { dialog() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        seen(dialog()!!.window!!.decorView)
    }

    /** The toolbar's navigation button (home / up). */
    private fun upButton(): View {
        val find = { jobs.find(jobs.screen.window.decorView) { it is Toolbar && it.isShown && it.navigationIcon != null } as Toolbar? }
        jobs.until { find() != null }
        val toolbar = find()!!
        return jobs.find(toolbar) { it is ImageButton && it.drawable === toolbar.navigationIcon }!!
    }

    private fun touch(id: Int) {
        jobs.until { jobs.screen.findViewById<View>(id)?.isShown == true }
        touch(jobs.screen.findViewById(id))
    }

    private fun touch(view: View, hold: Duration = Duration.ZERO) {
        jobs.until { view.isShown && view.width > 0 }
        ScreenCheck.tap(view, hold)
    }

    /** What [root] shows has no fault once it has settled (its entry animations end within a few seconds). */
    private fun seen(root: View = jobs.screen.window.decorView) {
        val end = System.nanoTime() + Duration.ofSeconds(5).toNanos()
        var faults = ScreenCheck.faults(root)
        while (faults.isNotEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            faults = ScreenCheck.faults(root)
        }
        if (faults.isNotEmpty()) ScreenCheck.save(root, File("target/screen-walk.png"))
        assertEquals("on ${jobs.screen.javaClass.simpleName}:\n${ScreenCheck.dump(root)}", emptyList<String>(), faults)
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

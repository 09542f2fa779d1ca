package com.daltanor.audiocompanion

import com.daltanor.audiocompanion.model.ObjectBox
import com.daltanor.audiocompanion.model.devices.AudioDevice
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer

/**
 * The companion app's jobs, each from its start (behind the forced-update check, at the landing
 * screen) through the screens as a user steps through them, against the stand-in headset and cloud.
 * Its graphics mode is the start's, so both share one sandbox (ObjectBox's native library loads
 * once a JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AudioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanionJobsTest {
    private val jobs = CompanionJobs()

    @After
    fun close() = jobs.close()

    @Test
    fun `find and pair a headset`() {
        jobs.dashboard()
        val stored = ObjectBox.get().boxFor(AudioDevice::class.java).all
        assertEquals(listOf(CompanionJobs.ADDRESS), stored.map { it.address })
        assertEquals(jobs.model.device_id, stored.single().device_id)
        assertTrue(stored.single().isActive)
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

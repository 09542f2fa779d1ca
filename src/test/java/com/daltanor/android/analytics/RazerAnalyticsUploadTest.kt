package com.daltanor.android.analytics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.daltanor.android.analytics.model.RazerEventBuilder
import com.daltanor.audio.AppUnderTest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import standin.cloud.CloudServer
import standin.cloud.KinesisRoute

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RazerAnalyticsUploadTest.WorkManagerAtStart::class])
class RazerAnalyticsUploadTest {

    /** WorkManager (its test form) is set up where the manifest's startup provider sets it up: before the app's onCreate. */
    @Implements(Application::class)
    class WorkManagerAtStart : ShadowApplication() {
        @RealObject lateinit var application: Application

        @Implementation
        fun onCreate() = WorkManagerTestInitHelper.initializeTestWorkManager(application)
    }

    companion object {
        private lateinit var cloud: CloudServer
        @JvmStatic @BeforeClass fun startCloud() {
            cloud = AppUnderTest.startCloud()
            // the manager outlives a test: no credentials before this start, as in a new process
            RazerAnalyticsManager.setMKitCredentials("", "")
        }
        @JvmStatic @AfterClass fun stopCloud() { if (::cloud.isInitialized) cloud.close() }
    }

    @After fun clear() {
        AppUnderTest.clearAnalytics()
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    private fun queued() = runBlocking { RazerAnalyticsManager.razerEventDao.getEventsExceptSessionPaginated("", 1000, 0) }

    private fun <T> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun `the upload that the app's start enqueues sends earlier sessions' events to the stream and leaves the current session's`() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val workManager = WorkManager.getInstance(app)
        // AudioApp's start hands the account SDK's JWT and uuid (a guest's) to analytics, which enqueues the upload
        val work = until { workManager.getWorkInfosByTag(RazerAnalyticsWorker::class.java.name).get().singleOrNull() }
        val current = RazerAnalyticsManager.sessionId
        until { queued().takeIf { events -> events.any { it.sessionId == current } } }
        // what an earlier session left in the queue
        val earlier = listOf("Open", "Close").map { RazerEventBuilder().sessionId("1700000000000").eventAction(it).build("Dashboard") }
        runBlocking { earlier.forEach { RazerAnalyticsManager.razerEventDao.insertEvent(it) } }

        // the phone is on Wi-Fi: the upload runs
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        val state = until { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val sent = KinesisRoute.records.getValue("audio-app-prod").map { JSONObject(String(it)).getString("EventID") }
        assertTrue(sent.containsAll(earlier.map { it.eventId }))
        assertEquals(setOf(current), queued().map { it.sessionId }.toSet())
    }
}

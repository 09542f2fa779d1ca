package com.daltanor.android.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RazerAnalyticsManagerTest {

    /** This session's events (the database outlives a test: other tests' app starts log theirs). */
    private fun queued() = runBlocking {
        RazerAnalyticsManager.razerEventDao.getEventsExceptSessionPaginated("", 100, 0)
            .filter { it.sessionId == RazerAnalyticsManager.sessionId }
    }

    private fun awaitQueued(count: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (queued().size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun `events are queued in Room, and a repeat inside the debounce window is dropped`() {
        RazerAnalyticsManager.init(ApplicationProvider.getApplicationContext(), "http://localhost/token", "key", "stream")
        awaitQueued(1)
        assertEquals(listOf("AppInformation"), queued().map { it.eventAction })

        RazerAnalyticsManager.logEvent("Dashboard") { eventAction("Open"); eventLabel("EQ") }
        awaitQueued(2)
        // the manager notes the event's time just after the row is stored: the repeat comes a moment later
        Thread.sleep(100)
        RazerAnalyticsManager.logEvent("Dashboard") { eventAction("Open"); eventLabel("EQ") }
        Thread.sleep(200)
        assertEquals(2, queued().size)

        Thread.sleep(400)
        RazerAnalyticsManager.logEvent("Dashboard") { eventAction("Open"); eventLabel("EQ") }
        awaitQueued(3)
        val events = queued()
        assertEquals(listOf("App", "Dashboard", "Dashboard"), events.map { it.eventCategory })
    }
}

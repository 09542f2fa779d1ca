package com.daltanor.audio.ui.product.dashboard

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.daltanor.audio.ui.ScreenTestBed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's rule for the in-app review: on resume it asks the activity for the Play review
 * flow only after two feature uses over two launches, with the headset connected, when the user
 * has neither rated nor been asked within the last day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardReviewTest {
    private val bed = ScreenTestBed()
    private val prefs = bed.data.prefs

    @After
    fun tearDown() = bed.data.close()

    /** How many times the dashboard asked for the review flow on one resume. */
    private fun reviewRequestsOnResume(): Int {
        var requests = 0
        val viewModel = DashboardViewModel(
            bed.commonRepositoryParams, bed.commonParams, bed.commonCacheParams, bed.commonUtilsParams, dagger.Lazy { bed.navigator },
        )
        viewModel.setReviewFlowTrigger(object : ReviewFlowTrigger {
            override fun onRequestReviewFlow() { requests++ }
        })
        bed.link.await { viewModel.processLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        return requests
    }

    @Test
    fun `the review is asked for only after two feature uses and launches, never once rated or asked today`() {
        bed.connect()
        prefs.add("launchCount", 2)
        prefs.add("featureUseCount", 1)
        assertEquals(0, reviewRequestsOnResume())

        prefs.add("featureUseCount", 2)
        assertEquals(1, reviewRequestsOnResume())

        prefs.add("beenAsked", true)
        prefs.add("lastAsked", System.currentTimeMillis())
        assertEquals(0, reviewRequestsOnResume())

        prefs.add("beenAsked", false)
        prefs.add("lastAsked", 0L)
        prefs.add("hasRated", true)
        assertEquals(0, reviewRequestsOnResume())
    }
}

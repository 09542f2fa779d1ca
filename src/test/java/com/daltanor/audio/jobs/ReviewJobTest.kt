package com.daltanor.audio.jobs

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The Play in-app review that the dashboard asks MainActivity for, on a phone with Play services and the Play store's review fake. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReviewJobTest.PlayServices::class, ReviewJobTest.PlayReview::class])
class ReviewJobTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.close()

    @Test
    fun `in-app review`() {
        // the earlier sessions: one dashboard opened, one feature used
        val prefs = known.app.getSharedPreferences("rz-audio", Context.MODE_PRIVATE)
        prefs.edit().putInt("launchCount", 1).putInt("featureUseCount", 1).commit()
        // this session: the dashboard a second time, a second feature, and back to the dashboard
        known.dashboard()
        known.click("Equalizer")
        known.waitFor("Bass Boost")
        known.main.get().onBackPressedDispatcher.onBackPressed()
        // the review flow is requested and launched over the app, and the app stores that it asked
        known.until { prefs.getBoolean("beenAsked", false).takeIf { it } }
        assertSame(known.main.get(), PlayReview.launchedOver)
    }

    /** Play services, present and up to date as on a user's phone. */
    @Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, version: Int) = ConnectionResult.SUCCESS
    }

    /** The review library's factory hands out the library's own fake manager in place of the Play store's. */
    @Implements(ReviewManagerFactory::class, isInAndroidSdk = false)
    class PlayReview {
        companion object {
            var launchedOver: Activity? = null

            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) =
                    super.launchReviewFlow(activity, reviewInfo).also { launchedOver = activity }
            }
        }
    }
}

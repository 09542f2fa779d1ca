/*
 * Keeps the system splash screen up while SplashViewModel loads, then moves to MainActivity or,
 * after a connection error, to a full-screen retry dialog. onCreate installs the splash before
 * super.onCreate and collects two view model flows in lifecycleScope. A false loading value
 * finishes this activity and starts the main one. A true error value lets the splash go, draws the
 * dialog with Compose and logs analytics. The dialog's retry button sends Retry back to the view
 * model.
 */
package com.daltanor.audio.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.daltanor.audio.ui.MainActivity
import com.daltanor.audio.ui.theme.AudioAppTheme
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.Lazy
import timber.log.Timber

class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: SplashViewModel by viewModels()

    @Inject
    lateinit var analyticsHelper: Lazy<AnalyticsHelper>

    @Inject
    lateinit var textUtils: Lazy<TextUtils>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The time is captured before the splash is installed, so the logged duration covers the
        // whole time this screen was shown.
        val startMilliseconds = Instant.now().toEpochMilli()
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        viewModel.showLoading.onEach { showSplash ->
            if (Log.isLoggable("SplashActivity", Log.DEBUG)) {
                Timber.d("showSplash: $showSplash")
            }

            if (!showSplash) {
                val currentMilliseconds = Instant.now().toEpochMilli()
                // This logs the gap between the view model's hideTime and the moment this emission
                // arrived.
                Timber.d("showLoading=false received at: ${currentMilliseconds - viewModel.hideTime}ms")
                Timber.d("Splash screen duration: ${currentMilliseconds - startMilliseconds} milliseconds")

                startMainActivity()
            }
        }.launchIn(lifecycleScope)

        lifecycleScope.launch {
            analyticsHelper.get().logAnalyticsEvent("Navigation", "Navigation", eventLabel = "SplashScreen")
        }

        viewModel.showNoInternetError.onEach { showError ->
            if (Log.isLoggable("SplashActivity", Log.DEBUG)) {
                Timber.d("showError: $showError")
            }
            if (showError) {
                splashScreen.setKeepOnScreenCondition { false }
                showErrorDialog()
                lifecycleScope.launch {
                    analyticsHelper.get().logAnalyticsEvent("Navigation", "Navigation", eventLabel = "NoInternetScreen")
                    analyticsHelper.get().logAnalyticsEvent("App", "NoInternet")
                }
            }
        }.launchIn(lifecycleScope)

        // This is set after both collectors are launched. An error emission later swaps it for a
        // false condition so the dialog can be seen.
        splashScreen.setKeepOnScreenCondition { true }
    }

    private fun showErrorDialog() {
        setContent {
            AudioAppTheme {
                SplashFullErrorDialog(onRetryClicked = { viewModel.processAction(SplashDialogAction.Retry) })
            }
        }
    }

    private fun startMainActivity() {
        finish()
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
        // stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}

/*
 * Hosts the app's Compose navigation graph and turns Screen events from the injected
 * NavigatorRepository into navigation calls on one NavHostController. onCreate builds the UI once,
 * and a LaunchedEffect collects activitySharedFlow and hands each Screen to processScreen.
 * processScreen picks a route and back-stack policy per Screen type, parsing the JSON string in
 * data for a few of them. Some branches also touch state outside navigation: a launch counter in
 * the private "rz-audio" preferences, or an external browser intent. The same preferences file
 * stores when an in-app review was last shown, written by the ReviewFlowTrigger callback.
 */
package com.daltanor.audio.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.play.core.review.ReviewManagerFactory
import com.daltanor.audio.navigation.AboutRoute
import com.daltanor.audio.navigation.AddDeviceRoute
import com.daltanor.audio.navigation.AppNavHost
import com.daltanor.audio.navigation.ChromaRGBRoute
import com.daltanor.audio.navigation.ConnectedRoute
import com.daltanor.audio.navigation.CSFeedbackFormRoute
import com.daltanor.audio.navigation.CSFeedbackListRoute
import com.daltanor.audio.navigation.CSFeedbackProductRoute
import com.daltanor.audio.navigation.DashboardRoute
import com.daltanor.audio.navigation.EqualizerRoute
import com.daltanor.audio.navigation.ErrorRoute
import com.daltanor.audio.navigation.FirmwareUpdateRoute
import com.daltanor.audio.navigation.FitTestRoute
import com.daltanor.audio.navigation.GestureTutorialRoute
import com.daltanor.audio.navigation.InfoRoute
import com.daltanor.audio.navigation.KnownDevicesRoute
import com.daltanor.audio.navigation.LaylaDashboardRoute
import com.daltanor.audio.navigation.LaylaLinkedDevicesRoute
import com.daltanor.audio.navigation.LaylaRemapRoute
import com.daltanor.audio.navigation.LaylaSupportedDeviceListRoute
import com.daltanor.audio.navigation.MicEqualizerRoute
import com.daltanor.audio.navigation.PairGuideRoute
import com.daltanor.audio.navigation.PairRoute
import com.daltanor.audio.navigation.ProductListRoute
import com.daltanor.audio.navigation.RemapRoute
import com.daltanor.audio.navigation.RemoteRoute
import com.daltanor.audio.navigation.RenameNameRoute
import com.daltanor.audio.navigation.ScanListRoute
import com.daltanor.audio.navigation.ScanRoute
import com.daltanor.audio.navigation.SettingRoute
import com.daltanor.audio.navigation.TesterRoute
import com.daltanor.audio.navigation.V2EqEditRoute
import com.daltanor.audio.navigation.V2EqReorderRoute
import com.daltanor.audio.navigation.V2EqRoute
import com.daltanor.audio.navigation.V2MicEqRoute
import com.daltanor.audio.navigation.V2TutorialRoute
import com.daltanor.audio.navigation.VoicePromptRoute
import com.daltanor.audio.navigation.WebViewRoute
import com.daltanor.audio.ui.product.dashboard.ReviewFlowTrigger
import com.daltanor.audio.ui.theme.AudioAppTheme
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.model.Screen.*
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Objects
import javax.inject.Inject

/**
 * The single activity; every screen is a navigation destination inside it, and outside code asks
 * it to start the review flow through ReviewFlowTrigger.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ReviewFlowTrigger {

    /**
     * Hilt fills this by field injection during super.onCreate, so it is ready by the time the
     * content lambda collects from it.
     */
    @Inject
    lateinit var navigatorRepository: NavigatorRepository

    /**
     * Activity-scoped view model, kept across configuration changes.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Opened on first access and shared by the launch counter and the review bookkeeping, so all
     * of those keys live in one file.
     */
    private val sharedPref by lazy {
        getSharedPreferences("rz-audio", MODE_PRIVATE)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The splash screen has to be installed before super.onCreate so that it can take over the
        // starting theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // The dark style gives light status bar icons over a transparent bar, and content draws
        // behind it.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        // Started in lifecycleScope, so it runs alongside building the UI and is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch {
            viewModel.updateKnownDeviceSelection()
        }

        setContent {
            AudioAppTheme {
                // Remembered across recompositions, so AppNavHost and the event collector below
                // drive the same controller.
                val navController = rememberNavController()
                // The Unit key starts this collector once when the content first composes. It
                // keeps collecting until the content leaves composition, and events are handled
                // one at a time in order.
                LaunchedEffect(Unit) {
                    navigatorRepository.activitySharedFlow.collect { screen ->
                        processScreen(screen, navController)
                    }
                }

                AppNavHost(
                    navController = navController
                )
            }

        }
    }

    /**
     * Only the DashboardScreen branch calls this, so it counts how often a dashboard is opened,
     * not process starts. For example, a stored 4 becomes 5, and a missing key starts from 0 and
     * becomes 1. apply() writes in the background.
     */
    private fun launchIncrement() {
        var launchCount = sharedPref.getInt("launchCount", 0)
        launchCount += 1
        val editor = sharedPref.edit()
        editor.putInt("launchCount", launchCount)
        editor.apply()
    }

    /**
     * Maps one Screen to one navigation action. Branch order matters only through the is checks.
     * Each popUpTo sets how much of the back stack survives the move.
     */
    private fun processScreen(
        screen: Screen,
        navController: NavHostController
    ) {
        if (screen is Screen.Dummy) {
            timber.log.Timber.i(screen.toString())
        } else if (screen is Screen.GoBack) {
            navController.popBackStack()
        } else if (screen is Screen.MainScreen) {
            // inclusive = true removes the existing KnownDevices entry and everything above it, so
            // a fresh copy replaces it instead of stacking a duplicate.
            navController.navigate(KnownDevicesRoute) {
                popUpTo<KnownDevicesRoute> {
                    inclusive = true
                }
            }
        } else if (screen is ChromaScreen) {
            navController.navigate(ChromaRGBRoute(""))
        } else if (screen is DashboardScreen) {
            // Rebuilds the stack to a single KnownDevices entry before pushing the dashboard, so
            // Back from the dashboard always lands on the device list. For example, KnownDevices →
            // Scan → Pair becomes KnownDevices → Dashboard.
            launchIncrement()
            navController.navigate(KnownDevicesRoute) {
                popUpTo(navController.graph.startDestinationId) {
                    inclusive = true
                }
                launchSingleTop = true
            }
            navController.navigate(
                DashboardRoute(
                    screen.data
                )
            )
        } else if (screen is LaylaDashboardScreen) {
            navController.navigate(
                LaylaDashboardRoute(screen.data)
            )
        } else if (screen is ScanScreen) {
            navController.navigate(
                ScanRoute(
                    screen.data
                )
            )
        } else if (screen is ScanListScreen) {
            // backStackNeeded decides whether the list is pushed onto the current stack or
            // KnownDevices becomes its parent. With false, KnownDevices → Scan becomes
            // KnownDevices → ScanList.
            if (screen.backStackNeeded) {
                navController.navigate(
                    ScanListRoute(
                        screen.data
                    )
                )
            } else {
                navController.navigate(
                    ScanListRoute(
                        screen.data
                    )
                ) {
                    popUpTo<KnownDevicesRoute> {
                        inclusive = false
                    }
                }
            }
        } else if (screen is PairScreen) {
            navController.navigate(
                PairRoute(
                    screen.data
                )
            )
        } else if (screen is ConnectedScreen) {
            // Replaces any existing Connected entry, so repeated events leave one copy on top.
            navController.navigate(ConnectedRoute) {
                popUpTo<ConnectedRoute> {
                    inclusive = true
                }
            }
        } else if (screen is ProductListScreen) {
            navController.navigate(
                ProductListRoute(
                    screen.data
                )
            )
        } else if (screen is SettingScreen) {
            // Applies the same rule as ScanListScreen: without backStackNeeded, everything above
            // KnownDevices is cleared and KnownDevices itself is kept.
            navController.navigate(SettingRoute(screen.data)) {
                if (!screen.backStackNeeded) {
                    popUpTo<KnownDevicesRoute> {
                        inclusive = false
                    }
                }
            }
        } else if (screen is GestureTutorialScreen) {
            navController.navigate(GestureTutorialRoute)
        } else if (screen is EqualizerScreen) {
            navController.navigate(EqualizerRoute)
        } else if (screen is MicEqualizerScreen) {
            navController.navigate(MicEqualizerRoute)
        } else if (screen is AboutScreen) {
            navController.navigate(AboutRoute)
        } else if (screen is WebViewScreen) {
            // Null or malformed data falls back to an empty object, so the route still opens. Any
            // missing key becomes "" through the optString defaults.
            var json: JSONObject
            try {
                json = JSONObject(screen.data)
            } catch (e: Exception) {
                json = JSONObject()
            }
            navController.navigate(
                WebViewRoute(
                    Objects.requireNonNull(json.optString("web_view_type", "")),
                    Objects.requireNonNull(json.optString("web_view_title", "")),
                    Objects.requireNonNull(json.optString("web_view_url", ""))
                )
            )
        } else if (screen is KnownDevicesScreen) {
            navController.navigate(KnownDevicesRoute) {
                popUpTo<KnownDevicesRoute> {
                    inclusive = true
                }
            }
        } else if (screen is VoicePromptScreen) {
            navController.navigate(VoicePromptRoute)
        } else if (screen is FitTestScreen) {
            navController.navigate(FitTestRoute)
        } else if (screen is FirmwareUpdateScreen) {
            navController.navigate(FirmwareUpdateRoute(screen.data))
        } else if (screen is RemapScreen) {
            navController.navigate(RemapRoute)
        } else if (screen is RenameNameScreen) {
            navController.navigate(RenameNameRoute(screen.data))
        } else if (screen is AddDeviceScreen) {
            // Keeps KnownDevices and drops whatever was above it, so Back from AddDevice returns
            // to the device list.
            navController.navigate(AddDeviceRoute) {
                popUpTo<KnownDevicesRoute> {
                    inclusive = false
                }
            }
        } else if (screen is InfoScreen) {
            navController.navigate(InfoRoute)
        } else if (screen is RemoteScreen) {
            navController.navigate(RemoteRoute)
        } else if (screen is CSFeedbackListScreen) {
            navController.navigate(
                CSFeedbackListRoute(
                    screen.data
                )
            )
        } else if (screen is CSFeedbackProductScreen) {
            navController.navigate(
                CSFeedbackProductRoute(screen.data)
            )
        } else if (screen is CSFeedbackFormScreen) {
            navController.navigate(
                CSFeedbackFormRoute(screen.data)
            )
        } else if (screen is LaylaSupportedDeviceListScreen) {
            navController.navigate(
                LaylaSupportedDeviceListRoute(screen.data)
            )
        } else if (screen is LaylaLinkedDevicesScreen) {
            navController.navigate(
                LaylaLinkedDevicesRoute(screen.data)
            )
        } else if (screen is LaylaRemapScreen) {
            navController.navigate(
                LaylaRemapRoute(screen.data)
            )
        } else if (screen is PairGuideScreen) {
            navController.navigate(
                PairGuideRoute(screen.data)
            )
        } else if (screen is WebBrowserScreen) {
            // Leaves the app for an external viewer instead of using the nav graph, so nothing is
            // pushed onto the back stack.
            this.launchWebBrowser(screen.data)
        } else if (screen is TesterScreen) {
            navController.navigate(TesterRoute)
        } else if (screen is ErrorScreen) {
            navController.navigate(ErrorRoute)
        } else if (screen is V2EqEditScreen) {
            // Defaults to false when data is null, is not JSON, or lacks key_eq_swap_enabled.
            var swapEnabled = false
            try {
                val json = JSONObject(screen.data)
                swapEnabled = json.optBoolean("key_eq_swap_enabled", false)
            } catch (ignored: Exception) {
            }
            navController.navigate(
                V2EqEditRoute(swapEnabled)
            )
        } else if (screen is V2EqScreen) {
            navController.navigate(V2EqRoute)
        } else if (screen is V2EqReorderScreen) {
            navController.navigate(V2EqReorderRoute)
        } else if (screen is V2MicEqScreen) {
            navController.navigate(V2MicEqRoute)
        } else if (screen is V2TutorialScreen) {
            navController.navigate(V2TutorialRoute)
        } else {
            // Reached by any Screen subtype that has no branch above, so each new subtype needs
            // its own branch here.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Expects JSON holding a key_uri string. A null or malformed payload, a missing key, or no app
     * able to handle ACTION_VIEW each ends in the catch and only prints a stack trace.
     */
    private fun launchWebBrowser(
        jsonData: String?
    ) {
        try {
            val url = JSONObject(
                jsonData
            ).getString("key_uri")
            val uri = url.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the in-app review flow and, once it finishes, records beenAsked plus lastAsked in
     * milliseconds. The surrounding try only covers the synchronous setup; the listeners run
     * later, outside it.
     */
    override fun onRequestReviewFlow() {
        try {
            // Without Play Services the review API cannot be used, so this returns before touching
            // it and records nothing.
            if (!isGooglePlayServicesAvailable(this)) {
                timber.log.Timber.d("Google Play Services not available. Cannot request review flow.")
                return
            }

            var context: Context? = this.getApplicationContext()
            if (context == null) {
                context = this
            }
            val reviewManager = ReviewManagerFactory.create(context)

            val reviewRequest = reviewManager.requestReviewFlow()
            // requestReviewFlow is asynchronous. If that request fails, no flow is launched and no
            // flag is stored.
            reviewRequest.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    // The flow is launched with this activity, since the review card is shown over
                    // it.
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                    // Remember that the review was requested and when
                    flow.addOnCompleteListener {
                        // This runs on completion whatever the flow's outcome, so the time is
                        // stored even if no card actually appeared.
                        val editor = sharedPref.edit()
                        editor.putBoolean("beenAsked", true)
                        editor.putLong("lastAsked", System.currentTimeMillis())
                        editor.apply()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other code, such as missing, disabled or
     * needing an update, counts as unavailable.
     */
    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()

        return googleAPI.isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == ConnectionResult.SUCCESS
    }

}

/*
 * AppNavHost builds the app's whole navigation graph. It fetches an image loader, an analytics
 * helper and text utilities once from the hosting activity's Hilt entry point, then registers one
 * destination per serializable route class. Each destination decodes its own arguments with
 * toRoute and gets a view model from hiltViewModel scoped to that back stack entry. It passes the
 * view model, the decoded values and the shared helpers into its screen. The caller creates and
 * owns the NavHostController; startDestination defaults to KnownDevicesRoute and has to be one of
 * the route types registered here.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package com.daltanor.audio.navigation

import com.daltanor.audio.ui.common.razerid.invokeWebViewScreen
import com.daltanor.audio.ui.common.remote.invokeRemoteScreen
import android.app.Activity
import com.daltanor.audio.di.NavigationDependencies
import com.daltanor.audio.ui.SpeechRecognitionViewModel
import com.daltanor.audio.ui.common.error.ErrorScreen
import com.daltanor.audio.ui.common.error.ErrorViewModel
import com.daltanor.audio.ui.product.about.AboutScreen
import com.daltanor.audio.ui.product.about.AboutViewModel
import com.daltanor.audio.ui.product.chroma.ChromaRGBScreen
import com.daltanor.audio.ui.product.connected.OnBoardScreen
import com.daltanor.audio.ui.product.connected.OnBoardViewModel
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackScreen
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreen
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreen
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel
import com.daltanor.audio.ui.product.dashboard.DashboardScreen
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel
import com.daltanor.audio.ui.product.dashboard.ReviewFlowTrigger
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardScreen
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel
import com.daltanor.audio.ui.product.dfu.DfuScreen
import com.daltanor.audio.ui.product.dfu.DfuViewModel
import com.daltanor.audio.ui.product.edit.RenameDeviceScreen
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel
import com.daltanor.audio.ui.product.equalizer.EqualizerScreen
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqEditScreen
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqMainScreen
import com.daltanor.audio.ui.product.equalizer.v2.screen.V2EqReorderScreen
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel
import com.daltanor.audio.ui.product.fittest.FitTestScreen
import com.daltanor.audio.ui.product.fittest.FitTestViewModel
import com.daltanor.audio.ui.product.info.InfoScreen
import com.daltanor.audio.ui.product.info.InfoViewModel
import com.daltanor.audio.ui.product.landing.add.AddDeviceScreen
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel
import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreen
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreen
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapScreen
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListScreen
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel
import com.daltanor.audio.ui.product.list.ProductListScreen
import com.daltanor.audio.ui.product.list.ProductListViewModel
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerScreen
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqScreen
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel
import com.daltanor.audio.ui.product.pair.PairScreen
import com.daltanor.audio.ui.product.pair.PairViewModel
import com.daltanor.audio.ui.product.pairguide.PairGuideScreen
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel
import com.daltanor.audio.ui.product.remap.RemapScreen
import com.daltanor.audio.ui.product.remap.RemapViewModel
import com.daltanor.audio.ui.product.scan.list.ScanListScreen
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel
import com.daltanor.audio.ui.product.scan.scan.ScanScreen
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel
import com.daltanor.audio.ui.product.setting.SettingScreen
import com.daltanor.audio.ui.product.setting.SettingViewModel
import com.daltanor.audio.ui.product.tutorial.TutorialScreen
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialScreen
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptScreen
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel
import com.daltanor.audio.ui.tester.TesterScreen
import com.daltanor.audio.ui.tester.TesterViewModel
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.ExitTransition
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.EntryPointAccessors

/**
 * Main application navigation graph.
 *
 * Provides a single NavHost with all screen routes, using type-safe route classes.
 *
 * Usage:
 * ```
 * AppNavHost(navController)
 * ```
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    startDestination: Any = KnownDevicesRoute
) {
    // The cast needs the composition to sit directly in an Activity; if LocalContext held a
    // ContextWrapper instead, it would throw ClassCastException before any destination is built.
    val context = LocalContext.current as Activity
    // The entry point is looked up on the activity's Hilt component, so NavigationDependencies
    // must be reachable from that component. The lookup is not wrapped in remember, so it runs
    // again on each recomposition of AppNavHost.
    val deps = EntryPointAccessors.fromActivity(context, NavigationDependencies::class.java)
    // These three values are read once per AppNavHost composition and captured by every
    // destination lambda below, so all screens share the same instances handed out by the entry
    // point.
    val imageLoader = deps.imageLoader()
    val analyticsHelper = deps.analyticsHelper()
    val textUtils = deps.textUtils()

    // NavHost's default transitions are a fade in and fade out; returning None from all four
    // lambdas means every push and pop swaps destinations instantly, both forward and back.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // ── Landing ───────────────────────────────────────────────────────

        composable<KnownDevicesRoute> {
            // hiltViewModel scopes the view model to this NavBackStackEntry. It survives
            // recomposition and configuration changes while the entry stays on the back stack, and
            // it is cleared when the entry is popped. Two entries of the same route get separate
            // instances.
            val vm = hiltViewModel<KnownDevicesViewModel>()
            // KnownDevicesRoute is the default start destination and reads no route arguments, so
            // the screen gets only its view model and the shared helpers.
            KnownDevicesScreen(
                model = vm,
                    imageLoader = imageLoader,
                helper = analyticsHelper
            )
        }

        // AddDeviceRoute carries no arguments, so nothing is decoded from the back stack entry
        // here.
        composable<AddDeviceRoute> {
            val vm = hiltViewModel<AddDeviceViewModel>()
            AddDeviceScreen(model = vm, helper = analyticsHelper)
        }

        // ── Settings ──────────────────────────────────────────────────────

            composable<ChromaRGBRoute> {
                // This is the only destination that receives navController directly, and no view
                // model is created for it at this level, so ChromaRGBScreen manages its own state
                // and navigation.
                ChromaRGBScreen(navController = navController)
            }

            composable<SettingRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<SettingRoute>()
                // The view model can also read the same route arguments through its
                // SavedStateHandle, because hiltViewModel builds it with the entry's arguments.
                // Here route.data is handed to the screen as deviceAddress.
                val vm = hiltViewModel<SettingViewModel>()
                SettingScreen(
                    model = vm,
                        deviceAddress = route.data,
                        utils = textUtils
                )
            }

            // ── Discovery ─────────────────────────────────────────────────────

            composable<ScanRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<ScanRoute>()
                // No route value is pushed into ScanViewModel here; route.data goes straight into
                // the screen as its data parameter.
                val vm = hiltViewModel<ScanViewModel>()
                ScanScreen(
                    data = route.data,
                        viewModel = vm,
                        utils = textUtils,
                    imageLoader = imageLoader,
                        analyticsHelper = analyticsHelper
                )
            }

            composable<ScanListRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<ScanListRoute>()
                // Unlike ScanRoute, this destination pushes its decoded data into the view model
                // instead of passing it to the screen.
                val vm = hiltViewModel<ScanListViewModel>()
                // This call sits in the composable body, so it runs on every recomposition of this
                // destination. the setter must tolerate being called repeatedly with the same
                // value.
                vm.jsonData = route.data
                ScanListScreen(
                    model = vm,
                        utils = textUtils,
                        helper = analyticsHelper
                )
            }

            // ── Product List ──────────────────────────────────────────────────

            composable<ProductListRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<ProductListRoute>()
                // route.data becomes the screen's screenId, so the same destination can show
                // different lists depending on the value it was navigated with.
                val vm = hiltViewModel<ProductListViewModel>()
                ProductListScreen(
                    model = vm,
                    imageLoader = imageLoader,
                        utils = textUtils,
                        screenId = route.data
                )
            }

            // ── Dashboard ─────────────────────────────────────────────────────

            composable<DashboardRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<DashboardRoute>()
                // The cast on the next line requires the host activity to implement
                // ReviewFlowTrigger; otherwise opening the dashboard throws ClassCastException.
                // Like the ScanList setter, it runs on every recomposition of this destination.
                val vm = hiltViewModel<DashboardViewModel>()
                // The activity asks the Play store for a review when the dashboard decides to.
                vm.setReviewFlowTrigger(context as ReviewFlowTrigger)
                // This second view model is keyed to the same dashboard back stack entry, so it is
                // created and cleared together with DashboardViewModel.
                val speechRecognitionVm = hiltViewModel<SpeechRecognitionViewModel>()
                DashboardScreen(
                    viewModel = vm,
                        speechRecognitionViewModel = speechRecognitionVm,
                        screenId = route.data,
                    imageLoader = imageLoader
                )
            }

            composable<LaylaDashboardRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<LaylaDashboardRoute>()
                val vm = hiltViewModel<LaylaDashboardViewModel>()
                // SharedTransitionLayout wraps only this screen and passes itself as
                // sharedTransitionScope, so shared-element animations stay inside the dashboard
                // and never span two destinations. This is why the file opts into
                // ExperimentalSharedTransitionApi.
                SharedTransitionLayout {
                    LaylaDashboardScreen(
                        model = vm,
                        deviceId = route.data,
                        sharedTransitionScope = this,
                        textUtils = textUtils,
                        imageLoader = imageLoader
                    )
                }
            }

            // ── Pairing ───────────────────────────────────────────────────────

            composable<PairRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<PairRoute>()
                val vm = hiltViewModel<PairViewModel>()
                // route.data is passed as productId. The analytics helper goes in under the
                // parameter name dispatcherProvider.
                PairScreen(
                    viewModel = vm,
                    imageLoader = imageLoader,
                        textUtils = textUtils,
                        productId = route.data,
                        dispatcherProvider = analyticsHelper
                )
            }

            // ── Onboarding ────────────────────────────────────────────────────

            composable<ConnectedRoute> {
                // ConnectedRoute shows OnBoardScreen and reads no arguments; its state comes only
                // from OnBoardViewModel.
                val vm = hiltViewModel<OnBoardViewModel>()
                OnBoardScreen(
                    model = vm,
                        utils = textUtils,
                    imageLoader = imageLoader
                )
            }

            // ── Misc ──────────────────────────────────────────────────────────

            composable<AboutRoute> {
                val vm = hiltViewModel<AboutViewModel>()
                // AboutRoute carries no arguments and passes all three shared helpers.
                AboutScreen(
                    model = vm,
                        utils = textUtils,
                        imageLoader = imageLoader,
                        helper = analyticsHelper
                )
            }

            // The whole back stack entry is forwarded, so invokeWebViewScreen decodes its own
            // arguments and obtains its own dependencies. None of the shared helpers above are
            // passed in.
            composable<WebViewRoute> { backStackEntry ->
                invokeWebViewScreen(
                    backStackEntry = backStackEntry
                )
            }

            // ── Features ──────────────────────────────────────────────────────

            composable<EqualizerRoute> {
                // None of the feature destinations from here to RemapRoute decode arguments at
                // this level. Anything the screen needs beyond the shared helpers comes through
                // its view model.
                val vm = hiltViewModel<EqualizerViewModel>()
                EqualizerScreen(
                    model = vm,
                        utils = textUtils,
                        helper = analyticsHelper
                )
            }

            composable<MicEqualizerRoute> {
                // This screen takes the text utilities under the name stringFormatter; no image
                // loader or analytics helper is passed.
                val vm = hiltViewModel<MicEqualizerViewModel>()
                MicEqualizerScreen(
                    viewModel = vm,
                        stringFormatter = textUtils
                )
            }

            composable<VoicePromptRoute> {
                // VoicePromptRoute passes only the view model and text utilities.
                val vm = hiltViewModel<VoicePromptViewModel>()
                VoicePromptScreen(
                    model = vm,
                        utils = textUtils
                )
            }

            composable<FitTestRoute> {
                // FitTestRoute takes the same two inputs as VoicePromptRoute and reads no route
                // arguments.
                val vm = hiltViewModel<FitTestViewModel>()
                FitTestScreen(
                    model = vm,
                        utils = textUtils
                )
            }

            composable<RemapRoute> {
                // Remap receives all three shared helpers, with the view model under the name
                // remapViewModel.
                val vm = hiltViewModel<RemapViewModel>()
                RemapScreen(
                    remapViewModel = vm,
                    imageLoader = imageLoader,
                        utils = textUtils,
                        analyticsHelper = analyticsHelper
                )
            }

            // ── DFU ───────────────────────────────────────────────────────────

            composable<FirmwareUpdateRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<FirmwareUpdateRoute>()
                // route.data is passed to the screen as voicePrompt, so the value given when
                // navigating to FirmwareUpdateRoute reaches DfuScreen directly.
                val vm = hiltViewModel<DfuViewModel>()
                DfuScreen(
                    viewModel = vm,
                    imageLoader = imageLoader,
                        textUtils = textUtils,
                        voicePrompt = route.data
                )
            }

            // ── Tutorial ──────────────────────────────────────────────────────

            composable<GestureTutorialRoute> {
                // GestureTutorialRoute and V2TutorialRoute are separate destinations with separate
                // view model types, so switching tutorial version means navigating to a different
                // route.
                val vm = hiltViewModel<TutorialViewModel>()
                TutorialScreen(
                    model = vm,
                        utils = textUtils,
                        helper = analyticsHelper
                )
            }

            composable<V2TutorialRoute> {
                // The V2 tutorial gets only the analytics helper, with no text utilities or image
                // loader.
                val vm = hiltViewModel<V2TutorialViewModel>()
                V2TutorialScreen(
                    model = vm,
                        helper = analyticsHelper
                )
            }

            // ── Edit ──────────────────────────────────────────────────────────

            composable<RenameNameRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<RenameNameRoute>()
                // This route names its argument deviceHashKey instead of data; it reaches the
                // screen as deviceId.
                val vm = hiltViewModel<RenameDeviceViewModel>()
                RenameDeviceScreen(
                    model = vm,
                        deviceId = route.deviceHashKey,
                        resourceUtils = textUtils
                )
            }

            // ── Info ──────────────────────────────────────────────────────────

            composable<InfoRoute> {
                // InfoRoute reads no arguments and passes the image loader and text utilities.
                val vm = hiltViewModel<InfoViewModel>()
                InfoScreen(
                    model = vm,
                        imageLoader = imageLoader,
                        utils = textUtils
                )
            }

            // ── Pair Guide ────────────────────────────────────────────────────

            composable<PairGuideRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<PairGuideRoute>()
                // route.data is passed as productID; note the capital ID, unlike PairScreen's
                // productId.
                val vm = hiltViewModel<PairGuideViewModel>()
                PairGuideScreen(
                    model = vm,
                        utils = textUtils,
                        productID = route.data
                )
            }

            // ── Remote ────────────────────────────────────────────────────────

            composable<RemoteRoute> { backStackEntry ->
                invokeRemoteScreen(backStackEntry = backStackEntry)
            }

            // ── CS Feedback ───────────────────────────────────────────────────

            composable<CSFeedbackListRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<CSFeedbackListRoute>()
                // route.data reaches the screen as source, so the list can tell which place it was
                // opened from.
                val vm = hiltViewModel<CSFeedbackListViewModel>()
                CSFeedbackScreen(
                    model = vm,
                        imageLoader = imageLoader,
                        source = route.data
                )
            }

            composable<CSFeedbackProductRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<CSFeedbackProductRoute>()
                // Here route.data is used as the screen title.
                val vm = hiltViewModel<CSFeedbackProductViewModel>()
                CSFeedbackProductScreen(
                    model = vm,
                        utils = textUtils,
                        imageLoader = imageLoader,
                        title = route.data
                )
            }

            composable<CSFeedbackFormRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<CSFeedbackFormRoute>()
                // The form gets its JSON from route.data as a screen parameter rather than through
                // a view model setter, unlike ScanListRoute.
                val vm = hiltViewModel<CSFeedbackFormViewModel>()
                CSFeedbackFormScreen(
                    viewModel = vm,
                    imageLoader = imageLoader,
                        jsonData = route.data
                )
            }

            // ── Layla ─────────────────────────────────────────────────────────

            composable<LaylaSupportedDeviceListRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<LaylaSupportedDeviceListRoute>()
                // route.data is passed as from, telling the supported-device list where it was
                // opened from.
                val vm = hiltViewModel<LaylaSupportedDeviceListViewModel>()
                LaylaSupportedDeviceListScreen(
                    model = vm,
                        textUtils = textUtils,
                        imageLoader = imageLoader,
                        from = route.data
                )
            }

            composable<LaylaLinkedDevicesRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<LaylaLinkedDevicesRoute>()
                // route.data is passed as deviceId, matching how LaylaDashboardRoute and
                // LaylaRemapRoute pass their values.
                val vm = hiltViewModel<LaylaLinkedDevicesViewModel>()
                LaylaLinkedDevicesScreen(
                    viewModel = vm,
                        textUtils = textUtils,
                        imageLoader = imageLoader,
                        deviceId = route.data
                )
            }

            composable<LaylaRemapRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<LaylaRemapRoute>()
                // Same argument shape as the linked devices destination: route.data becomes
                // deviceId, with text utilities and the image loader.
                val vm = hiltViewModel<LaylaRemapViewModel>()
                LaylaRemapScreen(
                    model = vm,
                        utils = textUtils,
                        imageLoader = imageLoader,
                        deviceId = route.data
                )
            }

            // ── Error ─────────────────────────────────────────────────────────

            composable<ErrorRoute> {
                // ErrorRoute carries no arguments, so whatever the screen shows comes from
                // ErrorViewModel.
                val vm = hiltViewModel<ErrorViewModel>()
                ErrorScreen(
                    model = vm,
                        utils = textUtils
                )
            }

            // ── V2 Equalizer ──────────────────────────────────────────────────

            composable<V2EqEditRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<V2EqEditRoute>()
                // The only value taken from this route is the isSwapEnabled flag, read by name and
                // passed straight to the edit screen.
                val vm = hiltViewModel<V2EqEditViewModel>()
                V2EqEditScreen(
                    viewModel = vm,
                        imageLoader = imageLoader,
                        textUtils = textUtils,
                        isSwapEnabled = route.isSwapEnabled
                )
            }

            // The main V2 equalizer screen reads no route arguments. The edit and reorder screens
            // are separate destinations with their own view models, so they share no view model
            // instance with this one.
            composable<V2EqRoute> {
                val vm = hiltViewModel<V2EqMainViewModel>()
                V2EqMainScreen(
                    model = vm,
                        utils = textUtils,
                        imageLoader = imageLoader
                )
            }

            composable<V2EqReorderRoute> {
                // The reorder screen gets a fresh view model scoped to its own entry; any order it
                // produces is not passed back through this graph.
                val vm = hiltViewModel<V2EqReorderViewModel>()
                V2EqReorderScreen(
                    viewModel = vm,
                    imageLoader = imageLoader,
                    textUtils = textUtils
                )
            }

            // ── V2 MicEq ──────────────────────────────────────────────────────

            composable<V2MicEqRoute> {
                // V2MicEqRoute reads no arguments and is separate from MicEqualizerRoute, each
                // with its own view model type.
                val vm = hiltViewModel<V2MicEqViewModel>()
                V2MicEqScreen(
                    viewModel = vm,
                    imageLoader = imageLoader,
                        textUtils = textUtils
                )
            }

            // ── Tester ────────────────────────────────────────────────────────

            composable<TesterRoute> {
                // TesterRoute reads no arguments and passes the image loader and text utilities
                // alongside its view model.
                val vm = hiltViewModel<TesterViewModel>()
                TesterScreen(
                    model = vm,
                    imageLoader = imageLoader,
                        utils = textUtils
                )
            }
        }
    }

/*
 * Builds the state for a tester dashboard screen. Once the inherited permission flow calls back,
 * it fills a UI state flow with fixed header text, earbud images, a motion scene and a feature
 * list, and a separate flow with a battery reading. The screen collects the two read-only
 * StateFlows and sends input through processAction, which either toggles the footer or navigates.
 * Scroll position and the dashboard animation flag are written to an in-memory app UI cache and
 * read back only in getContent, which runs from init, so a saved value shows up only when a later
 * instance loads.
 */
package com.daltanor.audio.ui.tester

import com.daltanor.audio.R
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.entity.AppUiState
import com.daltanor.device.model.Battery
import com.daltanor.device.state.BatteryState
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Permission handling and navigation come from PermissionPrimerViewModel. navigatorRepository is a
 * dagger Lazy, so the repository is only obtained when back or next calls get().
 */
class TesterViewModel(
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository) {

    /**
     * Starts from TesterUIState defaults, so collectors see only those defaults until the
     * permission callback in getContent runs.
     */
    private val _uiState = MutableStateFlow(TesterUIState())
    val uiState: StateFlow<TesterUIState> = _uiState.asStateFlow()

    /**
     * Battery data has its own flow. getContent updates it after uiState in the same coroutine, so
     * a collector can briefly see the filled uiState alongside the default BatteryState.
     */
    private val _batteryState = MutableStateFlow(BatteryState())
    val batteryState = _batteryState.asStateFlow()

    /**
     * Loading starts at construction, so each new instance reads the cache again and rebuilds both
     * states.
     */
    init {
        getContent()
    }

    /**
     * This navigates forward to KnownDevicesScreen with backStackNeeded = true rather than popping the
     * back stack. The empty string is passed as the screen argument.
     */
    private fun back() {
        navigatorRepository.get().navigateTo(Screen.KnownDevicesScreen("", backStackNeeded = true))
    }

    /**
     * Passes no backStackNeeded argument, unlike back, so whatever default Screen.SettingScreen
     * defines applies.
     */
    private fun next() {
        navigatorRepository.get().navigateTo(Screen.SettingScreen(""))
    }


    /**
     * update applies the copy to the current value atomically, so a concurrent update of other
     * fields in getContent is not lost.
     */
    private fun showFooter(show: Boolean) {
        _uiState.update { current ->
            current.copy(showFooter = show)
        }
    }

    /**
     * Single entry point for screen events. ShowFooter carries a payload and is matched by type,
     * while Back and Next are matched as objects.
     */
    fun processAction(action: TesterAction) {
        when (action) {
            is TesterAction.ShowFooter -> showFooter(action.show)
            TesterAction.Back -> back()
            TesterAction.Next -> next()
        }
    }

    /**
     * Each call stores a new AppUiState in which only animateDashboardComponent is set explicitly,
     * to false. Every other field takes the constructor default, so this call does not copy a
     * previously cached scroll position into the stored value.
     */
    fun setAnimationEnd() {
        viewModelScope.launch {
            commonCacheParams.appUIStateMemCache.get().setCache(AppUiState(animateDashboardComponent = false))
        }
    }

    /**
     * Follows the same pattern as setAnimationEnd, with only featureListScrollPosition set. It
     * does not move the list currently shown, because the cached value is read only when
     * getContent builds the state.
     */
    fun setFeatureListScrollPosition(position: Int) {
        viewModelScope.launch {
            commonCacheParams.appUIStateMemCache.get().setCache(AppUiState(featureListScrollPosition = position))
        }
    }

    /**
     * The real work is inside the callback passed to initPermission, so nothing below runs until
     * the parent class invokes it.
     */
    private fun getContent() {
        Timber.d("Connect")
        initPermission {
            viewModelScope.launch {
                // getCache is called separately for each cached field. When it returns null, the
                // fallbacks give featureListScrollPosition 0 and animateComponent false. imageUrl
                // holds a single image, while imageUrls holds the left and right pair.
                _uiState.update { current ->
                    current.copy(
                        headerTitle = "Product Name",
                        headerSubTitle = "Edition",
                        imageUrl = "https://assets.audio-app.example/audio_companion/assets/compose/hammerhead/hammerhead_tws_t1v2/hammerhead_tws_t1v2.png",
                        imageUrls = pairImageUrls,
                        heroMotionScene = motionScene,
                        featureItems = featureItems,
                        featureListScrollPosition = commonCacheParams.appUIStateMemCache.get().getCache()?.featureListScrollPosition ?: 0,
                        animateComponent = commonCacheParams.appUIStateMemCache.get().getCache()?.animateDashboardComponent ?: false,
                    )
                }

                _batteryState.update { current ->
                    current.copy(
                        battery = batteryTws
                    )
                }
            }
        }
    }

    /**
     * Being a getter, this rebuilds the JSON5 motion scene string on every access. The start set
     * places both 72 by 135 images 110 from the top, each pushed off-centre by a margin of 100 on
     * opposite sides. The end set raises them to 70 and widens that margin to 135, so the
     * transition moves the images up and apart. KeyPositions at frames 20, 65 and 80 give percentY
     * 0.80, 0.60 and 0.30 for both images, shaping their vertical path. Text after // is part of
     * the string and is left to the scene parser.
     */
    private val motionScene: String
        get() = """
            {
              ConstraintSets: {
                start: {
                  leftImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start'],
                    end: ['parent', 'end', 100],
                    top: ['parent', 'top', 110]
                  },
                  rightImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start', 100],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 110]
                  },
                },
                end: {
                  leftImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start'],
                    end: ['parent', 'end', 135],
                    top: ['parent', 'top', 70]
                  },
                  rightImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start', 135],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 70]
                  },
                }
              },
              Transitions: {
                default: {
                  from: 'start',
                  to: 'end',
                  KeyFrames: {
                    KeyPositions: [
                      {
                        target: ['leftImage'],
                        frames: [20, 65, 80],
                        percentY: [0.80, 0.60, 0.30] //[1.0, 0.90, 0.42]
                      },
                      {
                        target: ['rightImage'],
                        frames: [20, 65, 80],
                        percentY: [0.80, 0.60, 0.30] //[1.0, 0.90, 0.42]
                      }
                    ]
                  }
                }
              }
            }
            """

    /**
     * The display texts are literal strings, not derived from the percentages. Changing a
     * percentage therefore needs its text changed to match.
     */
    private val batteryTws: Battery.TWS
        get() = Battery.TWS(
            leftPercentage = 91,
            leftDisplayText = "91 %",
            rightPercentage = 91,
            rightDisplayText = "91 %",
        )

    /**
     * The first value is the left image and the second is the right image.
     */
    private val pairImageUrls: Pair<String, String>
        get() = Pair(
            "https://assets.audio-app.example/audio_companion/assets/compose/hammerhead/hammerhead_tws_t1v2/hammerhead_tws_t1v2_left.png",
            "https://assets.audio-app.example/audio_companion/assets/compose/hammerhead/hammerhead_tws_t1v2/hammerhead_tws_t1v2_right.png"
        )

    /**
     * Nine entries, one for each FeatureIds constant used, all enabled and all with onFlyAction
     * false. Only Quick Connect uses the ic_bluetooth icon; the rest use ic_bluetooth_small. The
     * list is rebuilt on each access, and getContent reads it once.
     */
    private val featureItems: List<FeatureItem>
        get() = listOf(
            FeatureItem(
                id = FeatureIds.FEATURE_QUICK_CONNECT,
                iconResId = R.drawable.ic_bluetooth,
                title = "Quick Connect",
                description = "Galaxy S21 FE 5",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_CHROMA,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Chroma Effect",
                description = "Spectrum",
                enabledNote = "Low Power Mode has been turned off.",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_EQ,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Equalizer",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_REMAP,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Remap",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_ANC,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "ANC",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_LOW_POWER_MODE,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Low Power Mode",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_AUDIO_MODE,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Audio Mode",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_AUDIO_REACTIVE,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Audio Reactive",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
            FeatureItem(
                id = FeatureIds.FEATURE_DND,
                iconResId = R.drawable.ic_bluetooth_small,
                title = "Do Not Disturb",
                description = "Test",
                enabledNote = "",
                disabledNote = "",
                onFlyAction = false,
                enabled = true,
            ),
        )
}

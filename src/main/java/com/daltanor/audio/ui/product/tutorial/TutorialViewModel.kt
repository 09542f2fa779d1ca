/*
 * Drives a gesture tutorial screen for the currently selected audio device. It gets the device
 * manager from the factory, lists the gestures that device supports, and reflects each gesture the
 * device reports into one TutorialGestureUiState flow. UI events come in through processAction and
 * lifecycle events through processLifecycleEvent; these start, stop, continue or leave the
 * tutorial and send remap choices to the device. Features are found by type checks: tutorial steps
 * need a TutorialProvider and remap lists need a RemapProvider, and each step does nothing when
 * its check fails. All work runs in viewModelScope, and every change goes through _uiState.update.
 */
package com.daltanor.audio.ui.product.tutorial

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.remap.components.RemapActionGroupItem
import com.daltanor.audio.ui.product.remap.components.RemapActionListItem
import com.daltanor.common.R
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.impl.hammerhead.anzu.AnzuDeviceManager
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.TutorialGesture
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2EditionsDeviceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

/**
 * Dependencies arrive as dagger Lazy wrappers, so each one is only created on its first get()
 * call. For example, analyticsHelper is first created when a tutorial start, stop or gesture event
 * is logged.
 */
class TutorialViewModel(
    private val navigatorRepository: Lazy<NavigatorRepository>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val textUtils: Lazy<TextUtils>,
    private val analyticsHelper: Lazy<AnalyticsHelper>,
    private val coroutineScopes: Lazy<CoroutineScopes>
) : BaseViewModel() {
    /**
     * Single source of truth for the screen. Every writer copies the current value with update, so
     * fields set by one coroutine, such as gestures from getTutorialData, survive updates from
     * another, such as isStoppedState from the stop listener.
     */
    private val _uiState = MutableStateFlow(TutorialGestureUiState())
    val uiState: StateFlow<TutorialGestureUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the view model is built, before any lifecycle event. ON_START then
     * calls startTutorial separately, so the gesture list load and the tutorial start run as
     * independent coroutines.
     */
    init {
        getTutorialData()
    }

    /**
     * Navigation only; it neither stops the tutorial nor changes state, so callers stop the
     * tutorial first.
     */
    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    /**
     * Clears the stopped flag at once, before the device is asked to continue. The dialog
     * therefore hides even if no device is selected or the manager is not a TutorialProvider, in
     * which case nothing is sent.
     */
    private fun continueTutorial() {
        _uiState.update { it.copy(isStoppedState = false) }
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
                if (deviceManager is TutorialProvider) {
                    deviceManager.continueTutorial()
                }
            }
        }
    }

    /**
     * Builds the read-only radio lists shown for one touch event, returned as Pair(left, right).
     * Each side holds two groups in a fixed order: "common" first, then "call". If the current
     * manager is not a RemapProvider, both sides stay empty lists.
     */
    private suspend fun getAvailableFunctionsByTouchEvents(remapTouchEvent: RemapTouchEvent): Pair<List<RemapActionGroupItem>, List<RemapActionGroupItem>> {
        var rightRemapList: List<RemapActionGroupItem> = emptyList()
        var leftRemapList: List<RemapActionGroupItem> = emptyList()

        // The lookups and string building run on the context of the default scope from
        // CoroutineScopes. The results are written to the outer vars, which are read only after
        // withContext returns.
        withContext(coroutineScopes.get().default.coroutineContext) {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if (deviceManager is RemapProvider) {
                // Each lookup returns a pair whose first holds left earbud functions and whose
                // second holds right earbud functions; the code below reads them in that way.
                val commonFn = deviceManager.getAvailableFunctionsByCategoryAndTouchEvents(
                    RemapCategory.CATEGORY_COMMON,
                    remapTouchEvent = remapTouchEvent
                )
                val callFn = deviceManager.getAvailableFunctionsByCategoryAndTouchEvents(
                    RemapCategory.CATEGORY_CALL,
                    remapTouchEvent = remapTouchEvent
                )
                // Right side, common group. Each function becomes a row with a 48dp icon, a
                // disabled radio button that mirrors remapFn.selected, and touchEventId set to the
                // event ordinal. The row's accessibility text prefixes the earbud name, for
                // example "Right earbud" plus the function label.
                var rightRemapActionWrapperCommon = mutableListOf<RemapActionListItem>()
                commonFn.second.forEach { remapFn ->
                    rightRemapActionWrapperCommon.add(
                        RemapActionListItem(
                            id = remapFn.remapFunctionId,
                            headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                            leadingWidgets = listOf(
                                ItemWidget.Image(
                                    contentDescription = "${textUtils.get().getString(R.string.right_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                    imageSize = DpSize(48.dp, 48.dp),
                                    imageResId = remapFn.resourceIcon
                                )
                            ),
                            trailingWidgets = listOf(
                                ItemWidget.RadioButton(
                                    enabled = false,
                                    selected = remapFn.selected
                                )
                            ),
                            selectable = ItemSelectable(semanticRole = Role.RadioButton),
                            touchEventId = remapTouchEvent.ordinal
                        )
                    )
                }
                val commonRemapListWrapperRight = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.common)),
                    items = rightRemapActionWrapperCommon
                )

                // Right side, call group, built the same way from callFn.second.
                var rightRemapActionWrapperCall = mutableListOf<RemapActionListItem>()
                callFn.second.forEach { remapFn ->
                    rightRemapActionWrapperCall.add(
                        RemapActionListItem(
                            id = remapFn.remapFunctionId,
                            headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                            leadingWidgets = listOf(
                                ItemWidget.Image(
                                    contentDescription = "${textUtils.get().getString(R.string.right_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                    imageSize = DpSize(48.dp, 48.dp),
                                    imageResId = remapFn.resourceIcon
                                )
                            ),
                            trailingWidgets = listOf(
                                ItemWidget.RadioButton(
                                    enabled = false,
                                    selected = remapFn.selected
                                )
                            ),
                            selectable = ItemSelectable(semanticRole = Role.RadioButton),
                            touchEventId = remapTouchEvent.ordinal
                        )
                    )
                }
                val callRemapListWrapperRight = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.call)),
                    items = rightRemapActionWrapperCall
                )
                // Group order here fixes the order on screen: common above call.
                rightRemapList = listOf(
                    commonRemapListWrapperRight,
                    callRemapListWrapperRight
                )


                // Left side repeats the right-side build with commonFn.first and callFn.first,
                // using the left earbud prefix in the content descriptions.
                val leftRemapActionWrapperCommon = mutableListOf<RemapActionListItem>()
                commonFn.first.forEach { remapFn ->
                    leftRemapActionWrapperCommon.add(
                        RemapActionListItem(
                            id = remapFn.remapFunctionId,
                            headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                            leadingWidgets = listOf(
                                ItemWidget.Image(
                                    contentDescription = "${textUtils.get().getString(R.string.left_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                    imageSize = DpSize(48.dp, 48.dp),
                                    imageResId = remapFn.resourceIcon
                                )
                            ),
                            trailingWidgets = listOf(
                                ItemWidget.RadioButton(
                                    enabled = false,
                                    selected = remapFn.selected
                                )
                            ),
                            selectable = ItemSelectable(semanticRole = Role.RadioButton),
                            touchEventId = remapTouchEvent.ordinal
                        )
                    )
                }
                val commonRemapListWrapperLeft = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.common)),
                    items = leftRemapActionWrapperCommon
                )

                var leftRemapActionWrapperCall = mutableListOf<RemapActionListItem>()
                callFn.first.forEach { remapFn ->
                    leftRemapActionWrapperCall.add(
                        RemapActionListItem(
                            id = remapFn.remapFunctionId,
                            headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                            leadingWidgets = listOf(
                                ItemWidget.Image(
                                    contentDescription = "${textUtils.get().getString(R.string.left_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                    imageSize = DpSize(48.dp, 48.dp),
                                    imageResId = remapFn.resourceIcon
                                )
                            ),
                            trailingWidgets = listOf(
                                ItemWidget.RadioButton(
                                    enabled = false,
                                    selected = remapFn.selected
                                )
                            ),
                            selectable = ItemSelectable(selected = remapFn.selected),
                            touchEventId = remapTouchEvent.ordinal
                        )
                    )
                }
                val callRemapListWrapperLeft = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.call)),
                    items = leftRemapActionWrapperCall
                )
                leftRemapList = listOf(
                    commonRemapListWrapperLeft,
                    callRemapListWrapperLeft
                )

            }
        }

        // Left comes first in the pair, matching the order setRemap uses when it writes
        // remapActionList.
        return Pair(leftRemapList, rightRemapList)
    }

    /**
     * Runs once from init. It does nothing when no device is selected in the disk cache. Product
     * info is set for any non-null manager. Gesture rows and both listeners need a
     * TutorialProvider.
     */
    private fun getTutorialData() {
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()

                // This runs before the TutorialProvider check, so the image and left/right titles
                // are set even for devices without tutorial support.
                deviceManager?.let { setProductTypeInfo(it) }

                if (deviceManager is TutorialProvider) {
                    Timber.d("Gestures supported: ${deviceManager.deviceSupportedGestures}")

                    // One row per supported gesture; the row id is the gesture's ordinal. For
                    // example, the third entry of the gesture enum gets id 2, whatever its
                    // position in the device list.
                    val touchEvents = mutableListOf<TutorialGestureListItem>()
                    deviceManager.deviceSupportedGestures.onEach { touchEvents.add(TutorialGestureListItem(
                        id = it.ordinal,
                        headline = ItemText(textUtils.get().getString(it.touchNameResource))
                    )) }

                    _uiState.update { curState ->
                        curState.copy(
                            gestures = touchEvents
                        )
                    }

                    // The listeners start only after the gesture rows are in state. The gesture
                    // listener gets the same list and restates it in every update it makes.
                    listenForStoppedNotification(deviceManager)
                    listenForGestureNotification(deviceManager, touchEvents)
                }
            }
        }
    }

    /**
     * Collects the gesture stream for as long as viewModelScope lives. A gesture with a touch
     * event updates gesture, names and remap lists. A gesture without one clears remapItem but
     * leaves the earlier names and lists in place. Each event is then logged to analytics.
     */
    private fun listenForGestureNotification(
        deviceManager: TutorialProvider,
        gestures: List<TutorialGestureListItem>
    ) {
        deviceManager.tutorialGestureType.onEach {
            val isInvalid = it.gesture == TutorialGesture.Invalid
            val isInitial = it.gesture == TutorialGesture.InitialState

            // Disables the remap button only for a triple tap on the three Amelia manager types
            // listed here. A triple tap on any other manager, or a double tap on an Amelia T1V2,
            // leaves the button enabled.
            var isTripleTapAvailable = !(
                    (deviceManager is AmeliaT1V2DeviceManager
                    || deviceManager is AmeliaT2V2EditionsDeviceManager
                    || deviceManager is AmeliaT2V2DeviceManager)
                            && it.gesture == TutorialGesture.TripleTap
                    )

            // The let body ends in an if without an else, so it yields Unit rather than null. When
            // the manager is not a RemapProvider, the run branch does not run either, and that
            // gesture changes no state; it is still logged below.
            it.gesture.touchEvent?.let { touchEvent ->

                if(deviceManager is RemapProvider) {
                    // remap item assigned to this gesture
                    val remapItem = deviceManager.getRemapItemByTouchEvent(
                        touchEvent,
                        it.isLeft
                    )

                    // An empty string stands in for a missing remap item or a missing common
                    // function, so remapNameByGroup always holds two strings.
                    val firstFunctionName = remapItem?.commonFunction?.let {
                        textUtils.get().getString(
                            it.resourceLabel
                        )
                    } ?: kotlin.run {
                        ""
                    }

                    val secondFunctionName = remapItem?.callFunction?.let {
                        textUtils.get().getString(
                            it.resourceLabel
                        )
                    } ?: kotlin.run {
                        ""
                    }

                    // remapItem is dereferenced with !! here, so this branch assumes
                    // getRemapItemByTouchEvent returns an item for every gesture that maps to a
                    // touch event. The available functions are looked up before the update, which
                    // may run its lambda more than once.
                    val remapActionList = getAvailableFunctionsByTouchEvents(remapItem!!.remapTouchEvent)
                    // Inside this lambda, it still refers to the gesture event and not to the
                    // state, because the state parameter is named curState.
                    _uiState.update { curState ->
                        curState.copy(
                            gesture = it.gesture,
                            gestureName = textUtils.get().getString(remapItem!!.remapTouchEvent.touchNameResource),
                            remapId = remapItem!!.remapTouchEvent.ordinal,
                            remapNameByGroup = Pair(firstFunctionName, secondFunctionName),
                            isInitial = isInitial,
                            isInvalid = isInvalid,
                            remapItem = remapItem,
                            isLeft = it.isLeft,
                            gestures = gestures,
                            remapActionList = remapActionList,
                            isRemapButtonEnabled = isTripleTapAvailable
                        )
                    }
                }
            } ?: run {
                // Touch-less gestures, such as the initial or stop states, reach this path. Here
                // the remap lists and names are not touched.
                _uiState.update { curState ->
                    curState.copy(
                        gesture = it.gesture,
                        isInitial = isInitial,
                        isInvalid = isInvalid,
                        remapItem = null,
                        isLeft = it.isLeft,
                        gestures = gestures
                    )
                }
            }

            // Invalid is logged as "Failed". StopTutorial and InitialState are not logged. Every
            // other gesture, including one that changed no state above, is logged as "Success".
            if (it.gesture == TutorialGesture.Invalid) {
                analyticsHelper.get().logAnalyticsEvent(
                    "Common",
                    "Tutorial",
                    eventLabel = "Failed"
                )
            } else if (it.gesture != TutorialGesture.StopTutorial && it.gesture != TutorialGesture.InitialState) {
                analyticsHelper.get().logAnalyticsEvent(
                    "Common",
                    "Tutorial",
                    eventLabel = "Success"
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Mirrors the device's stopped flag into state while the user is still on the screen. Once
     * goBackToPrevious is true, stop events are ignored, so leaving the screen does not bring the
     * stopped dialog back.
     */
    private fun listenForStoppedNotification(deviceManager: TutorialProvider) {
        deviceManager.isStopped.onEach { stopped ->
            if (!goBackToPrevious) {
                _uiState.update { it.copy(isStoppedState = stopped) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Anzu devices get a dedicated background image and plain "left"/"right" titles. Every other
     * manager gets -1 as the image id and earbud titles.
     */
    private fun setProductTypeInfo(deviceManager: DeviceManager) {
        if (deviceManager is AnzuDeviceManager) {
            _uiState.update {
                it.copy(
                    productImageResId = R.drawable.bg_anzu_tutorial,
                    remapLeftRightTitle = Pair(
                        textUtils.get().getString(R.string.left),
                        textUtils.get().getString(R.string.right)
                    )
                )
            }
        }
        else
        {
            _uiState.update {
                it.copy(
                    productImageResId = -1,
                    remapLeftRightTitle = Pair(
                        textUtils.get().getString(R.string.left_earbud),
                        textUtils.get().getString(R.string.right_earbud)
                    )
                )
            }
        }
    }

    /**
     * Applies one remap on the device, rebuilds both sides' radio lists from the result the device
     * returns, and then refreshes the names for the chosen touch event.
     */
    private fun setRemap(action: TutorialAction.SetRemap) {

        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
            if(deviceManager is RemapProvider) {

                // The result is nested as Pair(common, call), and each of those is Pair(left,
                // right). The four reads below unpack it in that layout.
                val remapList = deviceManager.setRemapAndGetAvailableFunctions(
                    touchEventOrdinal = action.touchEventOrdinal,
                    remapFunctionId = action.remapFunctionId,
                    isLeft = action.isLeftEarBud
                )

                val commonLeftFunctions = remapList.first.first
                val commonRightFunctions = remapList.first.second
                val callLeftFunctions = remapList.second.first
                val callRightFunctions = remapList.second.second

                val touchEventOrdinal = action.touchEventOrdinal

                // The lambda never returns null, so mapNotNull keeps one row per function, in
                // device order.
                val leftRemapActionWrapperCommon = commonLeftFunctions.mapNotNull { remapFn ->
                    RemapActionListItem(
                        id = remapFn.remapFunctionId,
                        headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                        leadingWidgets = listOf(
                            ItemWidget.Image(
                                contentDescription = "${textUtils.get().getString(R.string.left_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                imageSize = DpSize(48.dp, 48.dp),
                                imageResId = remapFn.resourceIcon
                            )
                        ),
                        trailingWidgets = listOf(
                            ItemWidget.RadioButton(
                                enabled = false,
                                selected = remapFn.selected
                            )
                        ),
                        selectable = ItemSelectable(semanticRole = Role.RadioButton),
                        touchEventId = touchEventOrdinal
                    )
                }
                val commonRemapListWrapperLeft = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.common)),
                    items = leftRemapActionWrapperCommon
                )

                var leftRemapActionWrapperCall = callLeftFunctions.mapNotNull { remapFn ->
                    RemapActionListItem(
                        id = remapFn.remapFunctionId,
                        headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                        leadingWidgets = listOf(
                            ItemWidget.Image(
                                contentDescription = "${textUtils.get().getString(R.string.left_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                imageSize = DpSize(48.dp, 48.dp),
                                imageResId = remapFn.resourceIcon
                            )
                        ),
                        trailingWidgets = listOf(
                            ItemWidget.RadioButton(
                                enabled = false,
                                selected = remapFn.selected
                            )
                        ),
                        selectable = ItemSelectable(semanticRole = Role.RadioButton),
                        touchEventId = touchEventOrdinal
                    )
                }
                val callRemapListWrapperLeft = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.call)),
                    items = leftRemapActionWrapperCall
                )
                // Layout matches getAvailableFunctionsByTouchEvents: common group first, then
                // call, on each side.
                val leftRemapList = listOf(
                    commonRemapListWrapperLeft,
                    callRemapListWrapperLeft
                )

                var rightRemapActionWrapperCommon = commonRightFunctions.mapNotNull { remapFn ->
                    RemapActionListItem(
                        id = remapFn.remapFunctionId,
                        headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                        leadingWidgets = listOf(
                            ItemWidget.Image(
                                contentDescription = "${textUtils.get().getString(R.string.right_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                imageSize = DpSize(48.dp, 48.dp),
                                imageResId = remapFn.resourceIcon
                            )
                        ),
                        trailingWidgets = listOf(
                            ItemWidget.RadioButton(
                                enabled = false,
                                selected = remapFn.selected
                            )
                        ),
                        selectable = ItemSelectable(semanticRole = Role.RadioButton),
                        touchEventId = touchEventOrdinal
                    )
                }
                val commonRemapListWrapperRight = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.common)),
                    items = rightRemapActionWrapperCommon
                )

                var rightRemapActionWrapperCall = callRightFunctions.mapNotNull { remapFn ->
                    RemapActionListItem(
                        id = remapFn.remapFunctionId,
                        headline = ItemText(textUtils.get().getString(remapFn.resourceLabel)),
                        leadingWidgets = listOf(
                            ItemWidget.Image(
                                contentDescription = "${textUtils.get().getString(R.string.right_earbud)} ${textUtils.get().getString(remapFn.resourceLabel)}",
                                imageSize = DpSize(48.dp, 48.dp),
                                imageResId = remapFn.resourceIcon
                            )
                        ),
                        trailingWidgets = listOf(
                            ItemWidget.RadioButton(
                                enabled = false,
                                selected = remapFn.selected
                            )
                        ),
                        selectable = ItemSelectable(semanticRole = Role.RadioButton),
                        touchEventId = touchEventOrdinal
                    )
                }
                val callRemapListWrapperRight = RemapActionGroupItem(
                    title = ItemText(textUtils.get().getString(R.string.call)),
                    items = rightRemapActionWrapperCall
                )
                val rightRemapList = listOf(
                    commonRemapListWrapperRight,
                    callRemapListWrapperRight
                )

                // The lists and the names are written in two separate updates, so a collector can
                // briefly see the new lists with the old remapNameByGroup.
                _uiState.update {
                    it.copy(remapActionList = Pair(
                        leftRemapList, rightRemapList
                    ))
                }

                // If the ordinal matches no RemapTouchEvent, the names are left unchanged. A
                // missing remap item or function still yields empty strings, as in the gesture
                // listener.
                RemapTouchEvent.fromOrdinal(action.touchEventOrdinal)?.let { touchEvent ->
                    val currentRemap = deviceManager.getRemapItemByTouchEvent(
                        remapTouchEvent = touchEvent,
                        isLeft = action.isLeftEarBud
                    )

                    val firstFunctionName = currentRemap?.commonFunction?.let {
                        textUtils.get().getString(
                            it.resourceLabel
                        )
                    } ?: kotlin.run {
                        ""
                    }

                    val secondFunctionName = currentRemap?.callFunction?.let {
                        textUtils.get().getString(
                            it.resourceLabel
                        )
                    } ?: kotlin.run {
                        ""
                    }

                    _uiState.update {
                        it.copy(
                            remapNameByGroup = Pair(firstFunctionName, secondFunctionName)
                        )
                    }
                }
            }


        }
    }

    /**
     * Resets the tutorial state synchronously so the screen shows the initial step at once. The
     * device is then asked to start from a coroutine, and only when a device is selected and
     * supports tutorials.
     */
    private fun startTutorial() {
        _uiState.update {
            it.copy(
                gesture = TutorialGesture.InitialState,
                remapItem = null,
                isLeft = false,
                isStoppedState = false
            )
        }
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
                if (deviceManager is TutorialProvider) {
                    deviceManager.startTutorial()
                }
            }
        }

        // Logged right away, whether or not the device start was ever sent.
        analyticsHelper.get().logAnalyticsEvent("Common", "Tutorial", eventLabel = "Started")
    }

    /**
     * Clears the stopped flag so no stop dialog stays on screen, then asks the device to stop.
     * Like startTutorial, it logs analytics even when no device call is made.
     */
    private fun stopTutorial() {
        _uiState.update {
            it.copy(
                isStoppedState = false
            )
        }
        viewModelScope.launch {
            knownDevicesDiskCache.get().currentSelectedDevice?.let {
                val deviceManager = deviceManagerFactory.get().provideCurrentDeviceManager()
                if (deviceManager is TutorialProvider) {
                    deviceManager.stopTutorial()
                }
            }
        }

        analyticsHelper.get().logAnalyticsEvent("Common", "Tutorial", eventLabel = "Stopped")
    }

    /**
     * Set to true by the exit and back actions, before stopTutorial runs. The stop listener checks
     * it so that the device's stop notification does not show the dialog while the screen is
     * closing. Nothing in this class sets it back.
     */
    var goBackToPrevious: Boolean = false

    /**
     * Single entry point for UI events. Each branch runs synchronously on the caller's thread, and
     * each one that talks to the device launches its own coroutine.
     */
    fun processAction(action: TutorialAction) {
        when (action) {
            TutorialAction.StartTutorial -> {
                startTutorial()
            }
            TutorialAction.ContinueButton -> {
                continueTutorial()
            }
            // Order matters: the flag must be set before stopTutorial. Otherwise the device's stop
            // notification could reach the stop listener first and show the stopped dialog during
            // navigation.
            TutorialAction.ExitButton -> {
                goBackToPrevious = true
                stopTutorial()
                backPreviousScreen()
            }
            // Stops the tutorial without leaving the screen. goBackToPrevious stays unchanged, so
            // later stop notifications still reach the state.
            TutorialAction.CloseTutorialUI -> {
                stopTutorial()
            }
            // Same sequence as ExitButton.
            TutorialAction.BackPreviousScreen -> {
                goBackToPrevious = true
                stopTutorial()
                backPreviousScreen()
            }
            is TutorialAction.SetRemap -> setRemap(action)
        }
    }

    /**
     * Ties the tutorial to the screen's visibility. Each ON_START restarts the tutorial from its
     * initial state, and each ON_STOP stops it on the device. Other events are only logged.
     */
    fun processLifecycleEvent(event: Event) {
        when (event) {
            Event.ON_START -> {
                Timber.i("[processLifecycleEvent] ON_START")
                startTutorial()
            }
            Event.ON_STOP -> {
                Timber.i("[processLifecycleEvent] ON_STOP")
                stopTutorial()
            }
            else -> Timber.d("[processLifecycleEvent] Else block => $event")
        }
    }
}

/*
 * Runs an earbud tutorial session: it resets and starts the test through two read/write handlers,
 * turns incoming gesture payloads into per-side gesture states, and publishes them on shared
 * flows. Handler calls for reset, start and stop are made inside the singleThread scope's context.
 * Incoming data goes to the primary or secondary handler depending on whether the reporting side
 * matches the primary connection's side. A stop gesture is reported on the isStopped flow instead
 * of the gesture flow.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.TutorialType
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.TutorialGesture
import com.daltanor.device.state.TutorialGestureState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

open class AmeliaTutorialProviderImpl constructor(
    private val primaryBleManager: TWSBleProvider,
    private val primaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    private val secondaryTutorialReadWriteHandler: TutorialReadWriteHandler = TutorialReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val type: TutorialType = TutorialType.TWSTouchBased
) : TutorialProvider {
    /**
     * Replay is zero, so only collectors already subscribed receive a state. The one extra buffer
     * slot holds a value that a slow collector has not yet taken.
     */
    private val _gestureType = MutableSharedFlow<TutorialGestureState>(
        extraBufferCapacity = 1
    )

    override val tutorialGestureType: Flow<TutorialGestureState>
        get() = _gestureType

    override val tutorialType: TutorialType
        get() = type

    override val deviceSupportedGestures: List<RemapTouchEvent> get() {
        return RemapTouchEvent.ameliaT1FilteredSortedList
    }

    override val getTutorialImageResId: Int
        get() = R.drawable.ic_buds_left_outlined

    override val tutorialFeature: FeatureItem
        get() = FeatureItem(
            title = textUtils.getString(R.string.tutorial),
            id = FeatureIds.FEATURE_TUTORIAL,
            description = textUtils.getString(R.string.view_the_unique_features_of_your_device)
        )

    /**
     * Same buffering as the gesture flow: late collectors never see an earlier stop signal.
     */
    private val _isStopped = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1
    )

    override val isStopped: Flow<Boolean>
        get() = _isStopped

    /**
     * Both handlers are reset before the published state is cleared. The test is started on the
     * primary connection only after that, all within one launched coroutine.
     */
    override fun startTutorial() {
        coroutineScopes.default.launch {
            withContext(coroutineScopes.singleThread.coroutineContext) {
                primaryTutorialReadWriteHandler.resetTutorial()
                secondaryTutorialReadWriteHandler.resetTutorial()
            }
            resetTutorialState()
            withContext(coroutineScopes.singleThread.coroutineContext) {
                primaryTutorialReadWriteHandler.startTutorialTest(primaryBleManager)
            }
        }
    }

    /**
     * The test is stopped on the primary connection first. Both handlers and the published state
     * are then cleared, in one coroutine on the singleThread scope.
     */
    override fun stopTutorial() {
        coroutineScopes.singleThread.launch {
            primaryTutorialReadWriteHandler.stopTutorialTest(primaryBleManager)
            primaryTutorialReadWriteHandler.resetTutorial()
            secondaryTutorialReadWriteHandler.resetTutorial()
            resetTutorialState()
        }
    }

    /**
     * Emits InitialState for the left side (true) and then for the right side (false), so
     * collectors return both sides to their starting state.
     */
    private fun resetTutorialState() {
        val initialState = TutorialGesture.InitialState
        _gestureType.tryEmit(TutorialGestureState(initialState, true))
        _gestureType.tryEmit(TutorialGestureState(initialState, false))
    }

    /**
     * Restarts the test without resetting the handlers or the published state, so handler state is
     * left as it is.
     */
    override fun continueTutorial() {
        coroutineScopes.singleThread.launch {
            primaryTutorialReadWriteHandler.startTutorialTest(primaryBleManager)
        }
    }

    /**
     * The handler is chosen by comparing the reporting side with primaryBleManager.isLeft(). For
     * example, data from the left earbud while isLeft() is false goes to the secondary handler.
     * The other side's value is set to InitialState and is never passed on.
     */
    override suspend fun updateTutorialGestureType(data: ByteArray, isFromLeftEarbud: Boolean) {
        val leftGesture: TutorialGesture
        val rightGesture: TutorialGesture

        if (isFromLeftEarbud) {
            if (primaryBleManager.isLeft()) {
                primaryTutorialReadWriteHandler.updateTutorialGesture(data)
                leftGesture = TutorialGesture.fromId(primaryTutorialReadWriteHandler.getTutorialGestureType().id)
                rightGesture = TutorialGesture.InitialState
            } else {
                secondaryTutorialReadWriteHandler.updateTutorialGesture(data)
                leftGesture = TutorialGesture.fromId(secondaryTutorialReadWriteHandler.getTutorialGestureType().id)
                rightGesture = TutorialGesture.InitialState
            }
        } else if (!primaryBleManager.isLeft()) {
            primaryTutorialReadWriteHandler.updateTutorialGesture(data)
            leftGesture = TutorialGesture.InitialState
            rightGesture = TutorialGesture.fromId(primaryTutorialReadWriteHandler.getTutorialGestureType().id)
        } else {
            secondaryTutorialReadWriteHandler.updateTutorialGesture(data)
            leftGesture = TutorialGesture.InitialState
            rightGesture = TutorialGesture.fromId(secondaryTutorialReadWriteHandler.getTutorialGestureType().id)
        }
        if (isFromLeftEarbud) {
            handleGesture(leftGesture, true)
        } else {
            handleGesture(rightGesture, false)
        }
    }

    /**
     * The gesture is looked up again by id through TutorialGesture.fromId. StopTutorial sets
     * isStopped and emits nothing for the side. emit can suspend while the buffer is full.
     */
    private suspend fun handleGesture(gestureType: TutorialGesture, isFromLeftEarbud: Boolean) {
        val gesture = TutorialGesture.fromId(gestureType.id)
        if (gesture == TutorialGesture.StopTutorial) {
            _isStopped.emit(true)
        } else {
            _gestureType.emit(TutorialGestureState(gesture, isFromLeftEarbud))
        }
    }
}

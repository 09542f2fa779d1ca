/*
 * Declares what a tutorial provider offers: commands to start, stop and continue a session, and an
 * entry point for raw gesture payloads from either earbud. It also exposes flows of per-side
 * gesture states and stop signals, plus the device's gestures, image and feature entry.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.TutorialType
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.TutorialGestureState
import kotlinx.coroutines.flow.Flow

interface TutorialProvider {
    val tutorialGestureType: Flow<TutorialGestureState>
    fun startTutorial()
    fun stopTutorial()
    fun continueTutorial()
    val tutorialType: TutorialType
    val deviceSupportedGestures: List<RemapTouchEvent>
    suspend fun updateTutorialGestureType(data: ByteArray, isFromLeftEarbud: Boolean)
    val getTutorialImageResId: Int
    val tutorialFeature: FeatureItem
    val isStopped: Flow<Boolean>
}

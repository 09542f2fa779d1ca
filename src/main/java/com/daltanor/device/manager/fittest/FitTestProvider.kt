/*
 * Contract for the earbud fit test. It has commands to start, stop and read the test, and entry
 * points that turn incoming status bytes into fit and wear states. Flows publish those states and
 * whether the fit test dialog should be shown.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.state.EarbudFitState
import com.daltanor.device.state.EarbudWearState
import kotlinx.coroutines.flow.Flow

interface FitTestProvider {

    val shouldShowFitTestDialog: Flow<Boolean>

    val fitTestFeature: FeatureItem

    val earBudFitState: Flow<EarbudFitState?>

    val earBudWearMode: EarbudWearState

    val earBudWearState: Flow<EarbudWearState?>

    suspend fun checkIfNeedToShowFitTestDialog(macAddress: String)

    fun startFitTest()

    fun stopFitTest()

    fun readEarbudFitStatus()

    suspend fun updateEarbudFitState(fitTestBytes: ByteArray)

    suspend fun updateEarbudWearState(wearStateBytes: ByteArray)
}

/*
 * Sends start, stop and read commands through a read-write handler on a coroutine scope. It also
 * turns incoming byte arrays into states that it publishes on shared flows. Incoming bytes go to
 * the handler first, which holds the decoded status, and this class then converts that status's id
 * into an EarbudFitState or EarbudWearState. The latest wear state is also cached for synchronous
 * reads. A flag stored per MAC address decides whether the fit test dialog is offered.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.util.FitTestDevicePreferences
import com.daltanor.device.state.EarbudFitState
import com.daltanor.device.state.EarbudWearState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class FitTestProviderImpl(
    private val bleProvider: BleProvider,
    private val fitTestReadWriteHandler: FitTestReadWriteHandler = FitTestReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val sharedPreferencesUtils: SharedPreferencesUtils
) : FitTestProvider {

    /**
     * Cached copy of the latest wear state, which stays None until the first wear update.
     */
    private var _earBudWearMode: EarbudWearState = EarbudWearState.None
    /**
     * These shared flows have no replay. Emit suspends until current collectors take the value,
     * and with no collectors the value is dropped, so collectors must subscribe before updates
     * arrive.
     */
    private val _earBudFitState = MutableSharedFlow<EarbudFitState?>()
    private val _earBudWearState = MutableSharedFlow<EarbudWearState?>()
    private val _shouldShowFitTestDialog = MutableSharedFlow<Boolean>()

    /**
     * Offers the dialog once per device: the first call for an address emits true and stores the
     * flag, and later calls emit false. An empty address always emits false without touching
     * preferences.
     */
    override suspend fun checkIfNeedToShowFitTestDialog(macAddress: String) {
        if (macAddress.isEmpty()) {
            return _shouldShowFitTestDialog.emit(false)
        }
        val preferences = FitTestDevicePreferences(sharedPreferencesUtils)
        val isDialogShown = preferences.getDialogStatus(macAddress)
        if (!isDialogShown) {
            _shouldShowFitTestDialog.emit(true)
            // Saved only after the emit returns, so a cancelled emit leaves the dialog still
            // pending for that address.
            preferences.saveDialogStatus(macAddress, true)
        } else {
            _shouldShowFitTestDialog.emit(false)
        }
    }

    override val earBudFitState: Flow<EarbudFitState?>
        get() = _earBudFitState

    override val shouldShowFitTestDialog: Flow<Boolean>
        get() = _shouldShowFitTestDialog

    override val earBudWearMode: EarbudWearState get() = _earBudWearMode

    override val earBudWearState: Flow<EarbudWearState?>
        get() = _earBudWearState

    /**
     * Built anew on each read, resolving both strings through textUtils every time.
     */
    override val fitTestFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_FIT_TEST,
            title = textUtils.getString(R.string.earbud_fitting_test),
            description = textUtils.getString(R.string.use_to_achieve_proper_seal)
        )

    /**
     * Returns before the handler's write runs, since the work is only launched on the scope; stop
     * and read below behave the same way.
     */
    override fun startFitTest() {
        coroutineScopes.singleThread.launch {
            fitTestReadWriteHandler.setStartFitTest(bleProvider)
        }
    }

    override fun stopFitTest() {
        coroutineScopes.singleThread.launch {
            fitTestReadWriteHandler.setStopFitTest(bleProvider)
        }
    }

    override fun readEarbudFitStatus() {
        coroutineScopes.singleThread.launch {
            fitTestReadWriteHandler.readEarbudFitStatus(bleProvider)
        }
    }

    /**
     * The handler must decode the bytes first, because the emitted state is read back from its
     * earbudsFitStatus id afterwards.
     */
    override suspend fun updateEarbudFitState(fitTestBytes: ByteArray) {
        fitTestReadWriteHandler.updateEarbudFitStatus(byteArray = fitTestBytes)
        _earBudFitState.emit(
            EarbudFitState.fromId(
                fitTestReadWriteHandler.earbudsFitStatus.id
            )
        )
    }

    override suspend fun updateEarbudWearState(wearStateBytes: ByteArray) {
        fitTestReadWriteHandler.updateEarbudStatus(byteArray = wearStateBytes)
        // Updated before emitting so that earBudWearMode reflects the new state even when no
        // collector receives the emission.
        _earBudWearMode =
            EarbudWearState.fromId(fitTestReadWriteHandler.earbudsWearingStatus.id)
        _earBudWearState.emit(
            _earBudWearMode
        )
    }
}

/*
 * Exposes the earbud fit test to the app. Commands are launched as coroutines that go through the
 * read/write handler. Raw bytes passed to the update methods are parsed by the handler, mapped to
 * EarbudFitState or EarbudWearState, and emitted on shared flows. The handler keeps the parsed
 * state, so each update must run before its status is read back. A per-MAC flag in shared
 * preferences records whether the fit test dialog has been shown.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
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

class P4EarbudFitTestProviderImpl(
    private val bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val readWriteHandler: P4EarbudFitTestReadWriteHandler = P4EarbudFitTestReadWriteHandlerImpl(
        v4ProtocolUtils = v4ProtocolUtils
    ),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val sharedPreferencesUtils: SharedPreferencesUtils
) : FitTestProvider {

    /**
     * These flows have no replay and no buffer. A value emitted while nothing collects is dropped,
     * and emit suspends until every current collector has received it.
     */
    private val _earBudFitState = MutableSharedFlow<EarbudFitState>()
    private val _earBudWearState = MutableSharedFlow<EarbudWearState>()
    private val _shouldShowFitTestDialog = MutableSharedFlow<Boolean>()

    override val earBudFitState: Flow<EarbudFitState> = _earBudFitState

    /**
     * Always None: this provider reports no wear mode of its own.
     */
    override val earBudWearMode: EarbudWearState get() = EarbudWearState.None

    override val earBudWearState: Flow<EarbudWearState> = _earBudWearState

    /**
     * Built anew on each access, so the title and description are looked up through textUtils
     * every time.
     */
    override val fitTestFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_FIT_TEST,
            title = textUtils.getString(R.string.earbud_fitting_test),
            description = textUtils.getString(R.string.use_to_achieve_proper_seal)
        )

    override val shouldShowFitTestDialog: Flow<Boolean> =
        _shouldShowFitTestDialog

    /**
     * Emits exactly one value per call: false for an empty MAC, true the first time a MAC is
     * checked, and false after that.
     */
    override suspend fun checkIfNeedToShowFitTestDialog(macAddress: String) {
        if (macAddress.isEmpty()) {
            _shouldShowFitTestDialog.emit(false)
            return
        }
        val fitTestDevicePreferences = FitTestDevicePreferences(sharedPreferencesUtils)
        val hasShownDialog = fitTestDevicePreferences.getDialogStatus(macAddress)
        // The flag is saved only after emit returns, so if the coroutine is cancelled while
        // suspended in emit, the dialog is offered again on the next check.
        if (!hasShownDialog) {
            _shouldShowFitTestDialog.emit(true)
            fitTestDevicePreferences.saveDialogStatus(macAddress, true)
        } else {
            _shouldShowFitTestDialog.emit(false)
        }
    }

    /**
     * Fire-and-forget: the read is launched on the singleThread scope and this returns at once,
     * with no status handed back to the caller.
     */
    override fun readEarbudFitStatus() {
        coroutineScopes.singleThread.launch {
            readWriteHandler.readEarbudFitStatus(bleProvider = bleProvider)
        }
    }

    /**
     * Launched the same way as the read, and stopFitTest follows the same pattern.
     */
    override fun startFitTest() {
        coroutineScopes.singleThread.launch {
            readWriteHandler.setStartFitTest(bleProvider = bleProvider)
        }
    }

    override fun stopFitTest() {
        coroutineScopes.singleThread.launch {
            readWriteHandler.setStopFitTest(bleProvider = bleProvider)
        }
    }

    /**
     * The handler must parse the bytes first, because earbudsFitStatus is read from the state that
     * update leaves behind. Its id is then mapped to EarbudFitState.
     */
    override suspend fun updateEarbudFitState(fitTestBytes: ByteArray) {
        readWriteHandler.updateEarbudFitStatus(fitTestBytes)
        _earBudFitState.emit(
            EarbudFitState.fromId(
                readWriteHandler.earbudsFitStatus.id
            )
        )
    }

    /**
     * Same order as the fit update: parse first, then map earbudsWearingStatus.id to
     * EarbudWearState and emit it.
     */
    override suspend fun updateEarbudWearState(wearStateBytes: ByteArray) {
        readWriteHandler.updateEarbudStatus(wearStateBytes)
        _earBudWearState.emit(
            EarbudWearState.fromId(
                readWriteHandler.earbudsWearingStatus.id
            )
        )
    }
}

/*
 * Builds the gaming-mode dashboard feature card and passes game mode reads and parses to the
 * read/write handler along with its own BLE provider. A set action launches on the default scope
 * and performs the write in the singleThread scope's context. Only if the write succeeds does it
 * log an analytics event and invoke the dashboard callback in the UI scope's context. The callback
 * is used only if setUpdateGameModeFeature was called before the write finished; otherwise the
 * refresh is skipped silently.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class GameModeProviderImpl(
    private val bleProvider: BleProvider,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val analyticsHelper: AnalyticsHelper,
) : GameModeProvider {
    /**
     * Stays null until setUpdateGameModeFeature is called, and it is invoked null-safely, so no
     * refresh happens before that.
     */
    private var _updateFeature: (() -> Unit)? = null

    /**
     * The getter builds a new FeatureItem on every access, so the title and description strings
     * are looked up each time.
     */
    override val gameModeFeature: FeatureItem get() = FeatureItem(
        id = FeatureIds.FEATURE_GAMING_MODE,
        iconResId = R.drawable.ic_game_mode,
        title = textUtils.getString(R.string.gaming_mode),
        description = textUtils.getString(R.string.low_latency_transfers)
    )

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeReadWriteHandler.parseGameMode(gameModeBytes)
    }

    override suspend fun readGameMode() {
        gameModeReadWriteHandler.readGameMode(bleProvider)
    }

    override fun sendAction(action: GameModeUIAction) {
        when (action) {
            is GameModeUIAction.SetGameMode -> {
                coroutineScopes.default.launch {
                    val state = if (action.isOn) GameModeEnum.ENABLED else GameModeEnum.DISABLED
                    // This coroutine suspends here until the handler returns true or false for the
                    // write.
                    val written = withContext(coroutineScopes.singleThread.coroutineContext) {
                        gameModeReadWriteHandler.setGameMode(bleProvider, state.id)
                    }
                    // A failed write changes nothing: no analytics and no dashboard refresh.
                    if (!written) return@launch
                    analyticsHelper.logAnalyticsEvent(
                        eventCategory = "GamingMode",
                        eventAction = "SetGamingMode",
                        eventLabel = if (action.isOn) "Enabled" else "Disabled"
                    )
                    // An exception from the callback or from the switch to the UI context is
                    // logged and dropped, so it does not escape the launched coroutine.
                    try {
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * This replaces any earlier callback, so only the most recently set one is invoked after a
     * write.
     */
    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        this._updateFeature = updateDashboardFeature
    }
}

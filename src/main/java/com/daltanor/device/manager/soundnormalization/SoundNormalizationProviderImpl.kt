/*
 * Bridges UI actions to BLE reads and writes of sound normalization. Reads go straight to
 * readWriteHandler. A set action runs in a coroutine on the default scope that writes the new
 * value and logs an analytics event. Then, if setUpdateSoundNormalizationFeature has stored a
 * callback, it runs that callback on the UI context so the dashboard can refresh.
 */
package com.daltanor.device.manager.soundnormalization

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.SoundNormalizationUIAction
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SoundNormalizationProviderImpl(
    val bleProvider: BleProvider,
    val readWriteHandler: SoundNormalizationReadWriteHandler,
    private val textUtils: TextUtils,
    val coroutineScopes: CoroutineScopes,
    val analyticsHelper: AnalyticsHelper,
) : SoundNormalizationProvider {

    lateinit var _updateFeature: () -> Unit

    /**
     * A getter, so each access builds a new FeatureItem and re-reads the localized strings.
     */
    override val soundNormalizationFeature: FeatureItem get() {
        return FeatureItem(
            FeatureIds.FEATURE_SOUND_NORMALIZATION,
            R.drawable.ic_sound_normalization,
            title = textUtils.getString(R.string.Sound_normalization),
            description = textUtils.getString(R.string.avoid_sudden_increase_in_volume)
        )
    }

    override suspend fun readSoundNormalization() {
        readWriteHandler.readSoundNormalization(bleProvider)
    }

    override fun sendAction(action: SoundNormalizationUIAction) {
        when (action) {
            is SoundNormalizationUIAction.SetSoundNormalization -> {
                coroutineScopes.default.launch {
                    // Sends id 1 when on and 0 when off.
                    var soundNormalizationType = if (action.isOn) SoundNormalizationEnum.ENABLED else SoundNormalizationEnum.DISABLED

                    // The write finishes before analytics and the refresh run, because withContext
                    // suspends until it returns.
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setSoundNormalization(bleProvider, soundNormalizationType.id)
                    }

                    analyticsHelper.logAnalyticsEvent(
                        eventCategory = "SoundNormalization",
                        eventAction = "SetSoundNormalization",
                        eventLabel = if (action.isOn) "Enabled" else "Disabled",
                    )
                    try {
                        // Refresh the dashboard feature on the UI thread, if a callback was set
                        withContext(coroutineScopes.ui.coroutineContext) {
                            // Skips the refresh when no callback was ever registered, since
                            // reading an unset lateinit property would throw.
                            if (::_updateFeature.isInitialized) {
                                _updateFeature.invoke()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the refresh is logged and dropped so the launched
                        // coroutine does not fail.
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    override fun setUpdateSoundNormalizationFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}

/*
 * Exposes the audio reactive feature card and turns UI actions into device writes through the
 * read-write handler, using the stored BLE provider. A set action runs in the default scope. It
 * writes on the single-thread context, then logs an analytics event, then runs the registered
 * update callback on the UI context.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AudioReactiveUIAction
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudioReactiveProviderImpl(private val bleProvider: BleProvider,
                                private val readWriteHandler: AudioReactiveReadWriteHandler,
                                private val textUtils: TextUtils,
                                private val coroutineScopes: CoroutineScopes,
                                private val analyticsHelper: AnalyticsHelper): AudioReactiveProvider {
    /**
     * Set by setUpdateAudioReactiveFeature; while it is null, a set action still writes and logs
     * but nothing is updated.
     */
    private var _updateFeature:(() -> Unit)? = null

    /**
     * This is a getter, so each access builds a new FeatureItem and resolves both strings again.
     */
    override val audioReactiveFeature get() =
        FeatureItem(
            id = FeatureIds.FEATURE_AUDIO_REACTIVE,
            iconResId = R.drawable.ic_audio_reactive,
            title = textUtils.getString(R.string.audio_reactive),
            description = textUtils.getString(R.string.audio_reactive_desc)
        )

    override suspend fun readAudioReactive() {
        readWriteHandler.readAudioReactive(bleProvider)
    }

    override fun sendAction(action: AudioReactiveUIAction) {
        when(action) {
            is AudioReactiveUIAction.SetAudioReactive -> {
                // launch returns at once, so sendAction does not wait for the write and the
                // callback runs later.
                coroutineScopes.default.launch {
                    val mode = if(action.isOn) {
                        AudioReactiveMode.ENABLED
                    } else {
                        AudioReactiveMode.DISABLED
                    }
                    // The write runs on the single-thread context, and the analytics event is
                    // logged only after the write returns.
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        readWriteHandler.setAudioReactive(bleProvider, mode.id)
                    }

                    analyticsHelper.logAnalyticsEvent("AudioReactive",
                        "SetAudioReactive", eventLabel = if(action.isOn) "Enabled" else "Disabled")

                    // A failure in the callback, or in switching to the UI context, is logged and
                    // dropped so that it does not end the coroutine with an error.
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

    override fun setUpdateAudioReactiveFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }
}

/*
 * Declares what a device manager exposes for chroma: a feature item, a shared stream of
 * configurations and a state stream, calls to save, load, update and remove configurations, UI
 * actions, and parse and read calls for effect and brightness.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.ChromaRGBUIAction
import com.dorlaren.model.ChromaConfiguration
import com.daltanor.device.state.ChromaState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ChromaProvider {
    val chromaFeature: FeatureItem
    fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit)
    val chromaConfigFlow: SharedFlow<ChromaConfiguration>
    val chromaState: StateFlow<ChromaState>

    suspend fun getChromaConfig(): ChromaConfiguration?
    suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration)
    suspend fun updateChromaConfig()
    suspend fun removeChromaConfig(address: String)
    fun onCreate()

    fun sendAction(action: ChromaRGBUIAction)

    fun parseChromaEffect(chromaEffectBytes: ByteArray)
    fun parseChromaBrightness(chromaBrightnessBytes: ByteArray)
    /**
     * Unlike ChromaEffectReader's reads, these take no BleProvider argument.
     */
    suspend fun readChromaEffect()
    suspend fun readChromaBrightness()
}

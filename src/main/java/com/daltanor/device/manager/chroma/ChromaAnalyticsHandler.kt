package com.daltanor.device.manager.chroma

import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.utils.AnalyticsHelper

/**
 * Handles analytics logging for chroma actions and effects
 */
class ChromaAnalyticsHandler(private val analyticsHelper: AnalyticsHelper) {
    
    /**
     * Log analytics for chroma UI actions
     */
    fun logChromaActionAnalytics(action: ChromaRGBUIAction) {
        // The when needs no else branch, so a new ChromaRGBUIAction subtype either adds a case
        // here or fails to compile.
        when (action) {
            is ChromaRGBUIAction.ReadChromaEffect -> {
                analyticsHelper.logAnalyticsEvent("Chroma", "read_chroma_effect")
            }
            is ChromaRGBUIAction.SetChromaBrightness -> {
                // Goes through the public method so brightness events are logged the same way
                // whether they come from a UI action or a direct call.
                logChromaBrightnessAnalytics(action.value)
            }
            is ChromaRGBUIAction.SetChromaEffect -> {
                logChromaEffectAnalytics(action.chromaEffect)
            }
        }
    }
    
    /**
     * Log analytics for chroma brightness changes
     */
    fun logChromaBrightnessAnalytics(brightness: Int) {
        analyticsHelper.logAnalyticsEvent("Chroma", "SetChromaBrightnessNumValue", brightness)
    }
    
    /**
     * Log analytics for chroma effect changes
     */
    fun logChromaEffectAnalytics(effect: ChromaEffect) {
        analyticsHelper.logChromaEffectAnalytics(effect)
    }
}

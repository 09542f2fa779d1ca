/*
 * Declares the analytics entry points: a general event logger, whose defaults are value -99, an
 * empty label and empty dimensions, and a chroma-effect logger.
 */
package com.daltanor.device.utils

import com.daltanor.common.domain.model.ChromaEffect
import org.json.JSONObject

interface AnalyticsHelper {
    fun logAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        eventValue: Int = -99,
        eventLabel: String = "",
        eventDimension: JSONObject = JSONObject(),
    )

    fun logChromaEffectAnalytics(chromaEffect: ChromaEffect)
}

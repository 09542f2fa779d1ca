/*
 * Declares the contract for supplying the indicator guide feature entry.
 */
package com.daltanor.device.manager.layla

import com.daltanor.common.domain.model.FeatureItem

interface IndicatorGuideProvider {
    val indicatorGuideFeature: FeatureItem
}

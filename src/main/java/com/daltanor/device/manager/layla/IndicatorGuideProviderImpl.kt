/*
 * Builds the indicator guide feature entry from fixed resource ids, and resolves its title and
 * description through the injected TextUtils.
 */
package com.daltanor.device.manager.layla

import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils

class IndicatorGuideProviderImpl(
    private val textUtils: TextUtils
) : IndicatorGuideProvider {
    /**
     * A custom getter, so each read builds a new FeatureItem and looks up both strings again.
     */
    override val indicatorGuideFeature: FeatureItem get() {
        return FeatureItem(
            id = FeatureIds.FEATURE_LAYLA_INDICATOR_GUIDE,
            iconResId = R.drawable.ic_indicator_guide,
            title = textUtils.getString(R.string.indicator_guide),
            description = textUtils.getString(R.string.indicator_guide_description)
        )
    }
}

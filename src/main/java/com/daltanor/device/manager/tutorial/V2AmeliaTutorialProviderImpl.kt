/*
 * Gives the tutorial feature entry, with strings from TextUtils, and a StateFlow of tutorial
 * state. The state starts at its defaults and gets the injected tutorial items only when
 * updateTutorialState runs.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.common.R
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.V2TutorialItem
import com.daltanor.device.model.V2TutorialState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * tutorialItems defaults to an empty list, so without it updates still leave no items.
 */
internal open class V2AmeliaTutorialProviderImpl(
    private val textUtils: TextUtils,
    private val tutorialItems: List<V2TutorialItem> = listOf()
) : V2AmeliaTutorialProvider {

    /**
     * Holds the default V2TutorialState, so collectors see no items before updateTutorialState.
     */
    private val _state = MutableStateFlow(V2TutorialState())

    override fun getTutorialFeature(): FeatureItem {
        return FeatureItem(
            id = FeatureIds.FEATURE_TUTORIAL,
            title = textUtils.getString(R.string.tutorial),
            description = textUtils.getString(R.string.view_the_unique_features_of_your_device)
        )
    }

    /**
     * Returns the mutable flow typed as read-only, so callers can observe but not set it.
     */
    override fun getTutorialState(): StateFlow<V2TutorialState> = _state

    override fun updateTutorialState() {
        // update copies the current state and replaces only items, keeping the other fields.
        // Calling it again with the same list gives an equal value, which StateFlow does not emit
        // again.
        _state.update { currentState ->
            currentState.copy(
                items = tutorialItems
            )
        }
    }
}

/*
 * Contract for the tutorial feature entry and an observable tutorial state.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.V2TutorialState

import kotlinx.coroutines.flow.StateFlow

interface V2AmeliaTutorialProvider {
    fun getTutorialFeature(): FeatureItem
    fun getTutorialState(): StateFlow<V2TutorialState>
    fun updateTutorialState()
}

/*
 * Describes the tester screen's state as one immutable value holding its text, images, animation
 * and connection flags, and a feature list with its scroll position.
 */
package com.daltanor.audio.ui.tester

import androidx.compose.ui.unit.DpSize
import com.daltanor.common.domain.model.FeatureItem

/**
 * With no arguments, every field is blank, empty, zero or false except showFooter, which is true.
 */
data class TesterUIState(
    val pageTitle: String = "",
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val imageUrl: String = "",
    val imageUrls: Pair<String, String> = Pair("", ""),
    val imageSize: DpSize = DpSize.Unspecified,
    val heroMotionScene: String = "",
    val isConnecting: Boolean = false,
    val isErrorState: Boolean = false,
    val featureItems: List<FeatureItem> = emptyList(),
    val featureListScrollPosition: Int = 0,
    val animateComponent: Boolean = false,
    val readyForAnimation: Boolean = false,
    val showFooter: Boolean = true
)

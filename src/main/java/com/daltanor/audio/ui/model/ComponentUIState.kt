/*
 * Mutable visibility state for screen sections; by default ring progress is full, image progress
 * zero and every flag false.
 */
package com.daltanor.audio.ui.model

data class ComponentUIState(
    var ringVisibleProgress:Float = 1.0f,
    var imageVisibleProgress:Float = 0.0f,
    var widgetVisible: Boolean = false,
    var heroTopVisible: Boolean = false,
    var heroBottomVisible: Boolean = false,
    var featureVisible: Boolean = false,
    var footerVisible: Boolean = false,
    var isOnStandBy: Boolean = false
)

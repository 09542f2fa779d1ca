/*
 * A mutable holder of a progress screen's visibility settings, which starts with the ring fully
 * shown, the hero hidden and the layout in AnimateEnd.
 */
package com.daltanor.audio.ui.product.common

data class ProgressComponentState (
    var ringVisibleProgress: Float = 1f,
    var heroVisibleProgress: Float = 0f,
    var widgetVisible: Boolean = false,
    var featureVisible: Boolean = false,
    var footerVisible:Boolean = false,
    var progressState : ProgressLayoutState = ProgressLayoutState.AnimateEnd
)

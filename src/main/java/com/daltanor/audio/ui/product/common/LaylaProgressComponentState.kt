/*
 * Mutable holder for a progress layout's visibility: the ring starts fully visible (1f), the hero
 * at 0f, and later sections hidden.
 */
package com.daltanor.audio.ui.product.common

data class LaylaProgressComponentState(
    var ringVisibleProgress: Float = 1f,
    var heroVisibleProgress: Float = 0f,
    var widgetVisible: Boolean = false,
    var featureVisible: Boolean = false,
    var footerVisible: Boolean = false,
    var progressState: LaylaProgressLayoutState = LaylaProgressLayoutState.AnimateEnd
)

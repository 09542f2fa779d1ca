/*
 * Sealed hierarchy that limits hero camera state to three singletons: tracking, not tracking, or
 * disabled.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

sealed class HeroCameraState {
    data object Tracking : HeroCameraState()
    data object NotTracking : HeroCameraState()
    data object Disabled : HeroCameraState()
}

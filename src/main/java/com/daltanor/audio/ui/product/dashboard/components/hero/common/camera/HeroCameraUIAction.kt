/*
 * Defines the one action the hero camera component can send to its view model.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

sealed class HeroCameraUIAction {
    data object ShowStatus : HeroCameraUIAction()
}

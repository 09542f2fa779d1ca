/*
 * Closed set of equalizer actions, so a when over them can cover every case without an else
 * branch.
 */
package com.daltanor.audio.ui.product.equalizer

sealed class EqualizerAction {
    data class SetEQ(val index: Int) : EqualizerAction()
    data class SetEQGroup(val id: Int) : EqualizerAction()
    data object ShowCustomEq : EqualizerAction()
    data object BackPreviousScreen : EqualizerAction()
}

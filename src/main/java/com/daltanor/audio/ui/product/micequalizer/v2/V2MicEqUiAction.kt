/*
 * Actions the screen sends to its view model: going back, or selecting an item by position.
 */
package com.daltanor.audio.ui.product.micequalizer.v2

sealed class V2MicEqUiAction {
  data object BackPreviousScreen : V2MicEqUiAction()

  data class SetIndex(val index: Int) : V2MicEqUiAction()
}

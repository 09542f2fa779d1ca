/*
 * Actions the pair guide screen sends to its view model: going back, or link-info dialog state.
 */
package com.daltanor.audio.ui.product.pairguide

sealed class PairGuideAction {
    data object BackPreviousScreen : PairGuideAction()
    data class LinkInfo(val index: Int = -1, val showDialog: Boolean = false) : PairGuideAction()
}

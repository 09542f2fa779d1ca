/*
 * Holds the pair guide screen's header texts, loading flag, guide content and link dialog
 * visibility.
 */
package com.daltanor.audio.ui.product.pairguide

data class PairGuideUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val isLoading: Boolean = false,
    val data: PairGuideData = PairGuideData(),
    val showLinkInfoDialog: Boolean = false
)

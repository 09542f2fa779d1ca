/*
 * Lists the pair guide variants; Unsupported is the default in PairGuideDialogItem and
 * ShowPairGuideDialog.
 */
package com.daltanor.audio.ui.product.pair

sealed class PairGuideType {
    data object Unsupported : PairGuideType()
    data object Default : PairGuideType()
    data object Option : PairGuideType()
}

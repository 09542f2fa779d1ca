/*
 * A closed set of six singleton layout states, so a when over them can be exhaustive;
 * ProgressComponentState starts in AnimateEnd.
 */
package com.daltanor.audio.ui.product.common

sealed class ProgressLayoutState () {

    data object None: ProgressLayoutState()

    data object AnimateEnd: ProgressLayoutState()


    data object StandbySuccess: ProgressLayoutState()
    data object StandbyProgress: ProgressLayoutState()
    data object StandByError: ProgressLayoutState()

    data object Animate: ProgressLayoutState()

}

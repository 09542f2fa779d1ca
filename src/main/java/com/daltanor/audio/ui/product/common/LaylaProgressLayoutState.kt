/*
 * A closed set of six singleton progress-layout states, matching ProgressLayoutState case for case
 * but as a separate type that cannot be used in its place.
 */
package com.daltanor.audio.ui.product.common

sealed class LaylaProgressLayoutState () {

    data object None: LaylaProgressLayoutState()

    data object AnimateEnd: LaylaProgressLayoutState()


    data object StandbySuccess: LaylaProgressLayoutState()
    data object StandbyProgress: LaylaProgressLayoutState()
    data object StandByError: LaylaProgressLayoutState()

    data object Animate: LaylaProgressLayoutState()

}

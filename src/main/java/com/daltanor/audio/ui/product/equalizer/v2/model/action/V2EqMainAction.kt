/*
 * Closed set of actions for the main equalizer screen; because the class is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.action

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData

sealed class V2EqMainAction {

    data object RefreshContent : V2EqMainAction()

    data object BackButtonClick : V2EqMainAction()

    data object ShowBottomSheet: V2EqMainAction()
    data object HideBottomSheet: V2EqMainAction()

    /**
     * The only action here carrying data: the V2EqUIData item to make active.
     */
    data class SetActiveEQ(val eqItem: V2EqUIData) : V2EqMainAction()

    data object ShowSnackbar: V2EqMainAction()
    data object HideSnackbar: V2EqMainAction()

    data object EditButtonClick : V2EqMainAction()
    data object ReorderButtonClick : V2EqMainAction()

    data object StartLoading : V2EqMainAction()
    data object StopLoading : V2EqMainAction()
}

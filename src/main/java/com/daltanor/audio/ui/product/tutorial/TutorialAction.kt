/*
 * Lists the events the tutorial screen can send: starting and closing the tutorial, button
 * presses, going back, and remapping a gesture on either earbud.
 */
package com.daltanor.audio.ui.product.tutorial

sealed class TutorialAction {

    data object StartTutorial : TutorialAction()

    data object CloseTutorialUI : TutorialAction()

    data object ContinueButton : TutorialAction()

    data object ExitButton : TutorialAction()

    data class SetRemap(val touchEventOrdinal: Int, val remapFunctionId: Int, val isLeftEarBud: Boolean) : TutorialAction()

    data object BackPreviousScreen : TutorialAction()
}

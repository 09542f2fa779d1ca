/*
 * Sealed set of tutorial actions, so a when over them can cover every case without an else branch.
 */
package com.daltanor.audio.ui.product.tutorial.v2

sealed class V2TutorialAction {

    data object BackPreviousScreen : V2TutorialAction()
    data class SetCurrentPage(val id: Int) : V2TutorialAction()
    data class SelectOption(val id: Int) : V2TutorialAction()
    data class SelectGesture(val id: Int, val gid: Int) : V2TutorialAction()
}

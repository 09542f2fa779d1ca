/*
 * Sealed set of tester actions, so a when over them can be exhaustive.
 */
package com.daltanor.audio.ui.tester

sealed class TesterAction {
    data class ShowFooter(val show: Boolean) : TesterAction()
    data object Back : TesterAction()
    data object Next : TesterAction()
}

/*
 * Two singleton actions in a sealed set, so handlers can match every case.
 */
package com.daltanor.audio.ui.product.fittest

sealed class FitTestAction {
    object ButtonPress : FitTestAction()
    object BackPreviousScreen: FitTestAction()
}

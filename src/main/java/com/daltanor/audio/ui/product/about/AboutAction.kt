/*
 * Closed set of actions from an about screen; a when over AboutAction needs no else branch.
 */
package com.daltanor.audio.ui.product.about

sealed class AboutAction {
    data object BackPreviousScreen : AboutAction()
    data object OpenSourceClick : AboutAction()
    data object TermsClick : AboutAction()
    data object PrivacyClick : AboutAction()
    /**
     * Add and remove carry the environment as a plain string payload.
     */
    data class AddEnvironment(val environment: String) : AboutAction()
    data class RemoveEnvironment(val environment: String) : AboutAction()
    data object AboutLogoClick : AboutAction()
    data object DismissDevicesDialog : AboutAction()
}

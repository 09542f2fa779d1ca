/*
 * A closed set of three stateless actions, so `when` over them can be exhaustive.
 */
package com.daltanor.audio.ui.product.connected

sealed class ConnectedAction {
    data object GetStarted : ConnectedAction()
    data object ShowTutorial : ConnectedAction()
    data object ShowSettings : ConnectedAction()
}

/*
 * Holds navigation state, with the latest Screen in a StateFlow, Screens emitted to collectors
 * through a SharedFlow, and two calls for moving forward or back.
 */
package com.daltanor.common.domain.repository

import com.daltanor.common.domain.model.Screen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface NavigatorRepository {

    val currentScreen: StateFlow<Screen>

    val activitySharedFlow: SharedFlow<Screen>

    fun navigateTo(screen: Screen)

    fun backToPrevious(backstackNeeded: Boolean = true)
}

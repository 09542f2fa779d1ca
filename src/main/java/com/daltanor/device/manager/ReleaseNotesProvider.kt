/*
 * Contract exposing an untyped release-notes state stream and accepting release-notes actions.
 */
package com.daltanor.device.manager

import com.daltanor.device.action.ReleaseNotesUIAction
import kotlinx.coroutines.flow.Flow

interface ReleaseNotesProvider {

    val releaseNotesState: Flow<Any>

    fun sendAction(action: ReleaseNotesUIAction)
}

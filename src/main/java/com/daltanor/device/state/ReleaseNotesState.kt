/*
 * Carries release notes as one string, which is empty when no text is given.
 */
package com.daltanor.device.state

data class ReleaseNotesState(
    val releaseNotes: String = ""
)

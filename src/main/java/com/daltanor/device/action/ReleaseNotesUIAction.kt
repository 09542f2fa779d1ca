/*
 * Two data objects with no payload stand for closing or viewing release notes.
 */
package com.daltanor.device.action

sealed class ReleaseNotesUIAction {
    data object Close : ReleaseNotesUIAction()
    data object ViewReleaseNotes : ReleaseNotesUIAction()
}

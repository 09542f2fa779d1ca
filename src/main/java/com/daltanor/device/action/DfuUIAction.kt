/*
 * Sealed set of action values that a handler can match exhaustively with when; only
 * InstallVoicePrompt carries data, an Int language id.
 */
package com.daltanor.device.action

sealed class DfuUIAction {
    data object DownloadFirmware : DfuUIAction()
    data object InstallFirmware : DfuUIAction()
    data object DismissReleaseNoteDialog : DfuUIAction()
    data object ViewReleaseNotes : DfuUIAction()
    data object ResetFWUpdateState : DfuUIAction()
    data object Close : DfuUIAction()
    data class InstallVoicePrompt(val languageId: Int) : DfuUIAction()
}

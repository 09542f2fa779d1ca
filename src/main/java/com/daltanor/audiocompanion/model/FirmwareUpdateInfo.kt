/*
 * Whether a firmware download is needed, paired with release notes.
 */
package com.daltanor.audiocompanion.model

data class FirmwareUpdateInfo(val isDownloadNeeded: Boolean, val releaseNotes:String)

/*
 * Contract pairing a string snapshot of current settings with dispatch of a list of audio
 * commands.
 */
package com.daltanor.device.manager

import com.daltanor.stt.api.AudioCommand

interface AIDeviceManager {

    fun getCurrentSettings(): String

    fun sendAICommands(commands: List<AudioCommand>)
}

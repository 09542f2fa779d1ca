/*
 * Dispatches the assistant's commands one by one, by exact function name, to the T1 manager's
 * process methods.
 */
package com.daltanor.device.manager.impl.blackshark.v3

import com.daltanor.stt.api.AudioCommand

suspend fun BlackSharkV3T1DeviceManager.sendAICommands(
    commands: List<AudioCommand>
) {
    // Commands run in list order, and any function name that is not listed falls through the when
    // and is skipped without error.
    commands.forEach { cmd ->
        when (cmd.function) {
            "setAudioEQPreset" -> this.processAudioPresetCommand(cmd.params)
            "setMicEQPreset" -> this.processMicPresetCommand(cmd.params)
            "setANCMode" -> this.processANCModeCommand(cmd.params)
            "setANCLevel" -> this.processANCLevelCommand(cmd.params)
            "setCustomAudioEQ" -> this.processCustomAudioEQCommand(cmd.params)
            "setCustomMicEQ" -> this.processMicEqualizerCommand(cmd.params)
            "setUltraLowLatencyMode" -> this.processUltraLowLatencyModeCommand(cmd.params)
            "setRoller" -> this.processSetRollerCommand(cmd.params)
            "setMicSidetone" -> this.processMicSidetoneCommand(cmd.params)
            "setGamingMode" -> this.processGameModeCommand(cmd.params)
            "setInCallAudioMix" -> this.processInCallAudioMixCommand(cmd.params)
        }
    }
}

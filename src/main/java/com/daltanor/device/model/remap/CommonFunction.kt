package com.daltanor.device.model.remap

import com.daltanor.common.R

/**
 * Functions a gesture can run outside a call. Each pairs the byte the headset stores for it with
 * the remapFunctionId that RemapFunction.fromId maps back, ids 9 to 23.
 */
enum class CommonFunction(
    override val value: Byte,
    override val resourceIcon: Int,
    override val resourceLabel: Int,
    override val selected: Boolean = false,
    override val remapFunctionId: Int
) : RemapFunction {
    MUSIC_PLAY_PAUSE(0x00, R.drawable.ic_common_play_pause, R.string.play_pause, remapFunctionId = 9),
    MUSIC_STOP(0x01, R.drawable.ic_common_stop, R.string.stop, remapFunctionId = 10),
    ENABLE_DISABLE_VOICE_ASSISTANT(0x02, R.drawable.ic_voice_assistant, R.string.voice_assistant, remapFunctionId = 11),
    MUSIC_NEXT_TRACK(0x03, R.drawable.ic_common_next_track, R.string.next_track, remapFunctionId = 12),
    MUSIC_PREVIOUS_TRACK(0x04, R.drawable.ic_common_previous_track, R.string.previous_track, remapFunctionId = 13),
    ANC_ON_OFF_TRANSPARENCY(0x05, R.drawable.ic_anc_on, R.string.anc, remapFunctionId = 14),
    NULL(0x06, -1, R.string.unassign, remapFunctionId = 15),
    ENABLE_DISABLE_GAMING_MODE(0x07, R.drawable.ic_game_mode, R.string.game_mode, remapFunctionId = 16),
    PAIRING(0x08, R.drawable.ic_bluetooth_small, R.string.bluetooth_pair, remapFunctionId = 17),
    VOLUME_UP(0x09, R.drawable.ic_volume_up, R.string.volume_up, remapFunctionId = 18),
    VOLUME_DOWN(0x0A, R.drawable.ic_volume_down, R.string.volume_down, remapFunctionId = 19),
    SMART_SWITCH(0x0B, R.drawable.ic_smartswitch, R.string.smart_switch, remapFunctionId = 20),
    DISABLE(-2, R.drawable.ic_do_nothing, R.string.unassign, remapFunctionId = 21),
    NOT_AVAILABLE(-1, -1, R.string.unassign, remapFunctionId = 22),
    LOW_POWER_MODE(0x0C, R.drawable.ic_low_power_mode, R.string.low_power_mode, remapFunctionId = 23);

    companion object {
        @JvmStatic
        val ameliaFunctions: List<CommonFunction> = listOf(
            MUSIC_PLAY_PAUSE,
            MUSIC_NEXT_TRACK,
            MUSIC_PREVIOUS_TRACK,
            MUSIC_STOP,
            ENABLE_DISABLE_VOICE_ASSISTANT,
            ENABLE_DISABLE_GAMING_MODE,
            ANC_ON_OFF_TRANSPARENCY,
            VOLUME_UP,
            VOLUME_DOWN,
            DISABLE
        )

        /** The T2 has no ANC and no volume gestures. */
        val ameliaT2Functions: List<CommonFunction> = listOf(
            MUSIC_PLAY_PAUSE,
            MUSIC_NEXT_TRACK,
            MUSIC_PREVIOUS_TRACK,
            MUSIC_STOP,
            ENABLE_DISABLE_VOICE_ASSISTANT,
            ENABLE_DISABLE_GAMING_MODE,
            DISABLE
        )

        /** The T2 V2 Xbox adds low power mode, before ANC. */
        val ameliaT2V2XboxFunctions: List<CommonFunction> = listOf(
            MUSIC_PLAY_PAUSE,
            MUSIC_NEXT_TRACK,
            MUSIC_PREVIOUS_TRACK,
            MUSIC_STOP,
            ENABLE_DISABLE_VOICE_ASSISTANT,
            ENABLE_DISABLE_GAMING_MODE,
            LOW_POWER_MODE,
            ANC_ON_OFF_TRANSPARENCY,
            VOLUME_UP,
            VOLUME_DOWN,
            DISABLE
        )

        val ameliaT2V2XboxDoubleTapFunctions: List<CommonFunction> = ameliaT2V2XboxFunctions

        /** Double tap and hold is kept for the volume pair. */
        val ameliaDoubleTapAndHoldFunctions: List<CommonFunction> = listOf(
            VOLUME_UP,
            VOLUME_DOWN,
            DISABLE
        )
    }
}

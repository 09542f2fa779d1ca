/*
 * Lists the control actions a tutorial can describe, each a singleton with a fixed numeric id from
 * 0 to 12. values() returns all thirteen in id order, so a position in the list equals the
 * action's id.
 */
package com.daltanor.device.model

sealed class TutorialAction(val id: Int) {
    object PlayPause : TutorialAction(0)
    object NextTrack : TutorialAction(1)
    object PreviousTrack : TutorialAction(2)
    object NextTrackRightPreviousTrackLeft : TutorialAction(3)
    object VolumeUp : TutorialAction(4)
    object VolumeDown : TutorialAction(5)
    object VolumeUpRightDownLeft : TutorialAction(6)

    object AncToggle : TutorialAction(7)
    object MicMuteUnmute : TutorialAction(8)

    object ToggleBetweenBtDongle : TutorialAction(9)
    object AnswerEndCall : TutorialAction(10)

    object RejectIncomingCall : TutorialAction(11)

    object SwitchCalls : TutorialAction(12)

    companion object {
        /**
         * Kept by hand: values() includes only the objects listed here, so a new action must be
         * added to this list too.
         */
        fun values(): List<TutorialAction> = listOf(
            PlayPause,
            NextTrack,
            PreviousTrack,
            NextTrackRightPreviousTrackLeft,
            VolumeUp,
            VolumeDown,
            VolumeUpRightDownLeft,
            AncToggle,
            MicMuteUnmute,
            ToggleBetweenBtDongle,
            AnswerEndCall,
            RejectIncomingCall,
            SwitchCalls
        )
    }
}

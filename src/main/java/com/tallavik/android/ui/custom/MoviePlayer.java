package com.tallavik.android.ui.custom;

/** The background video of the sign-in screens (BgCustomizableActivity plays it). */
public final class MoviePlayer {
    /** A screen that hears when the background video stops, or cannot play. */
    public interface PlayerFeedback {
        void playbackStopped();
    }

    private MoviePlayer() {
    }
}

package com.tallavik.android.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.activity.base.BaseActivity;

import java.util.Set;

/**
 * A screen of the sign-in flow whose background the app sets through UiConfig (a video or slides).
 * A screen with a surfaceView plays the video on it, looping, and hears playbackStopped when the
 * video cannot play.
 */
public abstract class BgCustomizableActivity extends BaseActivity implements SurfaceHolder.Callback {
    protected boolean hasBackground;
    protected SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigurationHelper config = ConfigurationHelper.getInstance(this);
        Set<String> slides = config.getStringSet("KEY_STRING_ARRAY_BG_IMAGES");
        hasBackground = !TextUtils.isEmpty(config.getString("KEY_STRING_BG_MP4_VIDEO_SOURCE")) || (slides != null && !slides.isEmpty());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        String video = ConfigurationHelper.getInstance(this).getString("KEY_STRING_BG_MP4_VIDEO_SOURCE");
        if (TextUtils.isEmpty(video)) {
            playbackStopped();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(video);
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                playbackStopped();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playbackStopped();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** The background video has stopped (or there is none to play). */
    protected void playbackStopped() {
    }
}

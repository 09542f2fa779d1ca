/*
 * Runs an endless flash: the ValueAnimator's sweep length comes from speed, and each tick paints
 * the whole frame with one interpolated color on the inherited non-UI executor before handing it
 * to the listener. The end listener restarts the animator for blinksPerCount extra runs, then
 * waits 250 ms on a main-looper handler and starts the next group. currentCounter counts groups
 * but does not end the cycle; only stop does. The volatile mStopped flag, set by stop and cleared
 * by start, is read by the end listener, by the delayed restart and on the executor thread, which
 * itself calls stop when the listener is gone.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltanor.audiocompanion.model.devices.AudioDevice;

public class QuickIndefiniteFlashEffectChromaFrameGenerator extends ChromaFrameGenerator {

    private int mFlashCount;
    private volatile boolean mStopped;

    public int currentCounter = 0;
    public int internalCounter = 0;
    public int blinksPerCount = 2;

    public QuickIndefiniteFlashEffectChromaFrameGenerator(AudioDevice audioDevice, int flashCount, int rows, int columns, float speed,  int... colors) {
        super(audioDevice, rows, columns, colors);
        mFlashCount = flashCount;
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        // Speeds above -1 map linearly: 0 gives 600 ms, 0.5 gives 350 ms and 1 gives 100 ms;
        // speeds up to 1.2 keep the duration non-negative, and -1 or lower falls back to 500 ms.
        if (speed > -1)
            valueAnimator.setDuration((long) (600 - speed * 500));
        else
            valueAnimator.setDuration(500);

        valueAnimator.setFloatValues(0f, 1f);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // Returning here keeps an end event that arrives after stop from restarting the
                // animator.
                if (mStopped)
                    return;
                if (internalCounter < blinksPerCount ) {
                    animation.start();
                    internalCounter++;
                    Log.e("animationCount","count:"+ internalCounter);

                } else {
                    internalCounter = 0 ;
                    currentCounter++;
                    handler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because stop can run on the executor thread during the
                            // 250 ms wait, so the flag may be set even if the post was not yet
                            // removed.
                            if (!mStopped)
                                animation.start();
                        }
                    }, 250);
                }
            }
        });
    }

    private void postFrame(final ValueAnimator animator) {
        if (!nonUIExecutor.isShutdown() && !nonUIExecutor.isTerminating() && !nonUIExecutor.isTerminated()) {
            nonUIExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    // The fraction is read when the task runs, so a queued task paints the newest
                    // animated value.
                    int targetColor = ColorInterpolator.interpolate((Float) animator.getAnimatedValue(), mColors);
                    int lastRowIndex;

                    lastRowIndex = mColumns - 1;

                    for (int row = 0; row < mRows; row++)
                        for (int column = 0; column < mColumns; column++) {
                            if (column >= 0 && column <= lastRowIndex) {
                                frame[row][column] = targetColor;
                            }
                        }

                    if (mlistener != null && mlistener.get() != null) {
                        mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                    }else{
                        Log.e("hitEfffect","listener null");
                        // With no listener to receive frames, the effect stops itself from the
                        // executor thread; remove(this) still runs afterwards.
                        stop();
                    }
                    nonUIExecutor.remove(this);
                }
            });
        }
    }

    private void sendBlack() {
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int row = 0; row < mRows; row++)
                    for (int column = 0; column < mColumns; column++) {
                        frame[row][column] = 0;
                    }
                if (mlistener != null) {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                nonUIExecutor.remove(this);
            }
        });
    }


    private ValueAnimator.AnimatorUpdateListener animationListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            postFrame(animation);
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public ChromaFrameGenerator start() {
        currentCounter = 0;
        mStopped = false;
        return super.start();
    }

    @Override
    public void stop() {
        mFlashCount = 0 ;
        mStopped = true;
        handler.removeCallbacksAndMessages(null);
        super.stop();
    }
}

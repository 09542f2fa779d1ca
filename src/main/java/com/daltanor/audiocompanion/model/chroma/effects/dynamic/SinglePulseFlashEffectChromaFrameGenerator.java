/*
 * Flashes every cell of the device in one color that follows a 0-to-1 ValueAnimator, with the
 * animator's runs counted and repeated a fixed number of times. Each animator update hands a task
 * to nonUIExecutor; the task fills frame and sends it to the listener. When a run ends, the end
 * listener counts it. While the count is within the limit, the listener posts a restart on a
 * main-looper Handler, delayed by one run's duration. Once the count passes the limit, it tells
 * the listener the generator ended and calls stop(). start() resets the count and the limit, and
 * stop() zeroes the limit and drops any pending restart.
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


public class SinglePulseFlashEffectChromaFrameGenerator extends ChromaFrameGenerator {

    /**
     * Live flash limit read by the end listener; stop() sets it to 0 so no further restart is
     * posted.
     */
    private int mFlashCount;
    /**
     * Constructor's flash count, kept so start() can restore mFlashCount after stop() zeroed it.
     */
    private final int mConfiguredFlashCount;
    /**
     * Number of animator runs finished since the last start().
     */
    public int currentCounter = 0;
    public int internalCounter = 0;
    public double speed = 0.5;
    private android.animation.ValueAnimator.AnimatorUpdateListener animationListener = this::updateFrame;
    private Handler handler = new Handler(Looper.getMainLooper());

    public SinglePulseFlashEffectChromaFrameGenerator(AudioDevice device, int flashCount, int rows, int columns, float speed, int... colors) {
        super(device, rows, columns, colors);

        // Duration falls with speed: (1 - speed) * 200 + 100 ms, so speed 0.5 gives 200 ms.
        long finalduration = (long) ((1.0F - speed) * 200.0F + 100.0F);

        mFlashCount = mConfiguredFlashCount = flashCount;
        valueAnimator = new ValueAnimator();
        this.speed = speed;
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(finalduration);
        valueAnimator.setFloatValues(0, 1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                internalCounter = 0;
                currentCounter += 1;
                // Allows flashCount + 1 runs in total, e.g. flashCount 2: the ends bring the count
                // to 1 and 2, which both restart, and 3, which finishes.
                if (currentCounter <= mFlashCount) {
                    // The restart waits one run's duration, so flashes are separated by a gap as
                    // long as a flash; stop() removes this pending post.
                    handler.postDelayed(animation::start, finalduration);
                } else {
                    if (mlistener != null && mlistener.get() != null) {
                        mlistener.get().onChromaFrameGeneratorEnd();
                    }
                    // Outer-class stop() is called so mFlashCount is zeroed and no restart stays
                    // posted.
                    SinglePulseFlashEffectChromaFrameGenerator.this.stop();
                }
            }
        });
    }

    @Override
    public ChromaFrameGenerator start() {
        // Resets the flash count and restores mFlashCount, which stop() zeroed.
        currentCounter = 0;
        mFlashCount = mConfiguredFlashCount;
        return super.start();
    }

    @Override
    public void stop() {
        mFlashCount = 0;
        // Clears any restart posted by the end listener, so no new flash begins after stopping.
        handler.removeCallbacksAndMessages(null);
        super.stop();
    }

    private void updateFrame(final ValueAnimator animator) {
        // Drops the update once the executor has begun shutting down, since it no longer accepts
        // tasks.
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated()) {
            return;
        }
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The animated value is read when the task runs on the executor, so it can be
                // later than the update that queued it.
                int color = ColorInterpolator.interpolate((Float) animator.getAnimatedValue(), mColors);
                int max = mColumns - 1;
                for (int i = 0; i < mRows; i++) {
                    for (int j = 0; j < mColumns; j++) {
                        if (j < 0 || j > max) {
                            continue;
                        }
                        frame[i][j] = color;
                    }
                }
                // The last color in mColors goes along with every frame as a separate argument.
                if (mlistener != null && mlistener.get() != null)
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                else
                    Log.e("hitEfffect", "listener null");
                nonUIExecutor.remove(this);
            }
        });

    }

    private void sendBlack() {
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mRows; i++) {
                    for (int j = 0; j < mColumns; j++) {
                        frame[i][j] = 0;
                    }
                }
                if (mlistener != null && mlistener.get() != null)
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                nonUIExecutor.remove(this);
            }
        });
    }
}

/*
 * Runs a counted flashing effect: a ValueAnimator sweeps a fraction from 0 to 1 in 250 ms, and
 * each tick queues a task on the inherited non-UI executor. That task fills the whole frame with a
 * color that ColorInterpolator.interpolate derives from the fraction and the configured colors,
 * then hands the frame to the listener. An end listener restarts the animator until
 * internalCounter passes blinksPerCount, which closes one flash group, and posts the next group
 * 250 ms later on a main-looper handler. When currentCounter exceeds the flash count, the listener
 * is told the effect ended and stop runs; start resets currentCounter.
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

public class QuickFlashEffectChromaFrameGenerator extends ChromaFrameGenerator {

    private int mFlashCount;

    public int currentCounter = 0;
    public int internalCounter = 0;
    public int blinksPerCount = 2;

    public QuickFlashEffectChromaFrameGenerator(AudioDevice audioDevice, int flashCount, int rows, int columns, int... colors) {
        super(audioDevice, rows, columns, colors);
        mFlashCount = flashCount;
        // valueAnimator is the inherited field; every tick of its accelerate-decelerate sweep
        // reaches postFrame through animationListener.
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(250);
        valueAnimator.setFloatValues(0f, 1f);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // With blinksPerCount at 2 the animator runs three times per group:
                // internalCounter goes 0 to 1 to 2 through restarts, and the third end takes the
                // else branch.
                if (internalCounter < blinksPerCount ) {
                    animation.start();
                    internalCounter++;
                    Log.e("animationCount","count:"+ internalCounter);

                } else {
                    internalCounter = 0 ;
                    currentCounter++;
                    // A flash count of 1 ends after two groups: currentCounter first reaches 1,
                    // which is not greater, so another group is posted, and then reaches 2.
                    if (currentCounter > mFlashCount) {
                        if (mlistener != null && mlistener.get() != null) {
                            mlistener.get().onChromaFrameGeneratorEnd();
                        }
                        stop();
                        return;
                    } else {
                        // The pause between groups sits on the main-thread handler so that stop
                        // can cancel it with removeCallbacksAndMessages.
                        handler.postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                animation.start();
                            }
                        }, 250);
                    }
                }
            }
        });
    }


    private void postFrame(final ValueAnimator animator) {
        if (!nonUIExecutor.isShutdown() && !nonUIExecutor.isTerminating() && !nonUIExecutor.isTerminated()) {
            nonUIExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    // The animated value is read when the task runs on the executor, not when the
                    // tick fired, so a queued task paints the latest value.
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
                        // The third argument is the last configured color, so mColors must hold at
                        // least one element.
                        mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                    }else{
                        Log.e("hitEfffect","listener null");
                    }
                    nonUIExecutor.remove(this);
                }
            });
        }
    }

    /**
     * Writes 0 into every cell and sends that frame with the same last-color argument as
     * postFrame.
     */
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
        public void onAnimationUpdate(final ValueAnimator animation) {
            postFrame(animation);

        }
    };

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public ChromaFrameGenerator start() {
        currentCounter = 0;
        return super.start();
    }

    @Override
    public void stop() {
        mFlashCount = 0 ;
        handler.removeCallbacksAndMessages(null);
        super.stop();
    }
}

/*
 * Fades the whole device through mColors one color at a time. A ValueAnimator runs 0 to 1 over
 * BREATH_SPEED milliseconds, and on each end it restarts itself and increments index while
 * forceStop is false. Each update queues a task on nonUIExecutor that blends from the previous
 * color to the color at index with GammaEvaluator. The task writes that color into every cell of
 * frame and passes the frame to the listener. start() clears forceStop and stop() sets it.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltanor.audiocompanion.model.devices.AudioDevice;


public final class SpectrumChromaFrameGenerator extends ChromaFrameGenerator {
    /**
     * Length of one fade step, in milliseconds.
     */
    private static final long BREATH_SPEED = 8000L;
    public boolean forceStop = false;
    /**
     * Count of finished fades since construction; start() does not reset it, and updateFrame wraps
     * it into mColors.
     */
    public int index = 0;
    private android.animation.ValueAnimator.AnimatorUpdateListener animationListener = this::updateFrame;

    public SpectrumChromaFrameGenerator(AudioDevice device, int rows, int columns, int... colors) {
        super(device, rows, columns, colors);
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(BREATH_SPEED);
        valueAnimator.setFloatValues(0, 1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!forceStop) {
                    animation.start();
                    index++;
                }
            }
        });
    }

    @Override
    public ChromaFrameGenerator start() {
        forceStop = false;
        return super.start();
    }

    @Override
    public void stop() {
        super.stop();
        forceStop = true;
    }

    private void updateFrame(final ValueAnimator animator) {
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated()) {
            return;
        }
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                float fraction = (float) animator.getAnimatedValue();
                int index = SpectrumChromaFrameGenerator.this.index;

                //prevent out of bound error
                index = index % mColors.length;
                int prevIndex = index - 1;
                if (prevIndex < 0) {
                    prevIndex = mColors.length - 1;
                }
                GammaEvaluator gammaEvaluator = GammaEvaluator.getInstance();
                int prevColor = mColors[prevIndex];
                // The raw counter is 0 only during the first fade, so the effect starts by fading
                // in from black instead of from the last color.
                if (SpectrumChromaFrameGenerator.this.index == 0) prevColor = Color.BLACK;
                int color = (int) gammaEvaluator.evaluate(fraction, prevColor, mColors[index]);
                for (int i = 0; i < mRows; i++) {
                    for (int j = 0; j < mColumns; j++) {
                        frame[i][j] = color;
                    }
                }
                // The last color in mColors is passed with each frame regardless of which color is
                // showing.
                if (mlistener != null && mlistener.get() != null)
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);

                nonUIExecutor.remove(this);
            }
        });

    }
}

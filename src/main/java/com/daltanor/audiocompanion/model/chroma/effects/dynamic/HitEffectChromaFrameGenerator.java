/*
 * A hit effect that paints a band of columns at the left or right edge of the grid on each
 * animation tick. Each 300 ms run of the animator gives a fraction from 0 to 1. postFrame turns it
 * into a colour on the shared pool and fills only the band's columns, leaving earlier values
 * elsewhere. When the repeat count is passed, the end listener sends an all-zero frame instead of
 * restarting. It neither calls stop() nor signals the listener's end callback.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltanor.audiocompanion.model.devices.AudioDevice;


public class HitEffectChromaFrameGenerator extends ChromaFrameGenerator {
    private ValueAnimator.AnimatorUpdateListener animationListener = this::postFrame;
    public int currentCounter = 0;
    public LOCATION mlocation;
    private final int mFlashCount;
    /**
     * The band width as a fraction of the column count, truncated to whole columns.
     */
    final float mThickness;

    public HitEffectChromaFrameGenerator(AudioDevice device, LOCATION location, int repeatCount,
                                         float thickness, int rows, int columns, int... frameColors) {
        super(device, rows, columns, frameColors);
        mlocation = location;
        mThickness = thickness;
        mFlashCount = repeatCount;
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(300);
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The counter is checked before it is incremented, so a repeat count of N gives N
                // + 2 runs before the final black frame.
                if (currentCounter > mFlashCount) {
                    sendBlack();
                } else {
                    animation.start();
                    currentCounter++;
                }
            }
        });
    }

    private void postFrame(final ValueAnimator animation) {
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated())
            return;
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int color = ColorInterpolator.interpolate((Float) animation.getAnimatedValue(), mColors);
                // Example with thickness 0.25 and 20 columns: startingIndex is 5. For LEFT the
                // range becomes 0..5, which the inclusive check fills as six columns. For RIGHT it
                // becomes 15..20, and the loop stops at column 19.
                int startingIndex = (int) (mThickness * mColumns);
                int endIndex = mColumns;
                if (mlocation.equals(LOCATION.LEFT)) {
                    endIndex = Math.max(Math.min(startingIndex, mColumns), 0);
                    startingIndex = 0;
                } else {
                    startingIndex = Math.max(endIndex - startingIndex, 0);
                }
                Log.e("hitEfffect", "startingIndex:" + startingIndex + ", end:" + endIndex);

                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {
                        // Columns outside the band keep whatever an earlier frame wrote there.
                        if (col < startingIndex || col > endIndex)
                            continue;
                        frame[row][col] = color;
                    }
                }


                if (mlistener != null && mlistener.get() != null) {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    private void sendBlack() {
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Zero is transparent black once packed as ARGB, so every cell is cleared.
                int color = 0x000;

                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {

                        frame[row][col] = color;
                    }
                }


                if (mlistener != null && mlistener.get() != null) {
                    // The referenced listener is checked too, as it may already have been
                    // collected.
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    @Override
    public ChromaFrameGenerator start() {
        // Restarting resets the run count so the full number of repeats plays again.
        currentCounter = 0;    //reset counter
        return super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    public enum LOCATION {
        RIGHT, LEFT
    }
}

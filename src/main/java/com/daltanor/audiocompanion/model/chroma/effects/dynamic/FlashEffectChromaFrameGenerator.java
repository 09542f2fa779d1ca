/*
 * A flash effect that fills the whole grid with one colour per animation tick. Each 100 ms run of
 * the animator eases a fraction from 0 to 1, and postFrame turns it into a colour on the shared
 * pool and sends the frame to the weakly held listener. The end listener restarts the animator
 * until the repeat count is passed, then signals the end and stops. A repeat count of -1 loops
 * until stop() is called.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltanor.audiocompanion.model.devices.AudioDevice;


public class FlashEffectChromaFrameGenerator extends ChromaFrameGenerator {
    /**
     * Counts frames produced with no listener present; it is never reset, and more than 30 stop
     * the generator.
     */
    int errorCount = 0;
    private ValueAnimator.AnimatorUpdateListener animationListener = this::postFrame;
    public int currentCounter = 0;
    private int mFlashCount;

    public FlashEffectChromaFrameGenerator(AudioDevice device, int repeatCount, int rows, int columns, int... frameColors) {
        super(device, rows, columns, frameColors);
        mFlashCount = repeatCount;
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(100);
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // a flash count of -1 repeats forever
                if (currentCounter > mFlashCount && mFlashCount != -1) {
                    if (mlistener != null && mlistener.get() != null)
                        mlistener.get().onChromaFrameGeneratorEnd();
                    stop();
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
                // The animated value runs from 0 to 1 and is passed with mColors to
                // ColorInterpolator.interpolate, giving one colour for the whole frame.
                int color = ColorInterpolator.interpolate((Float) animation.getAnimatedValue(), mColors);
                int middle = mColumns - 1;


                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {
                        // middle is the last column index, so no column in 0..mColumns-1 is
                        // skipped and every cell gets the colour.
                        if (col < 0 || col > middle)
                            continue;
                        frame[row][col] = color;
                    }
                }


                if (mlistener != null && mlistener.get() != null) {
                    // The last entry of mColors is passed as the base colour.
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                } else {
                    Log.e("hitEfffect", "listener null");
                    errorCount++;
                    if (errorCount > 30) {
                        stop();
                    }
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    private void sendBlack() {
        nonUIExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int color = 0x000;

                for (int row = 0; row < mRows; row++) {
                    for (int col = 0; col < mColumns; col++) {

                        frame[row][col] = color;
                    }
                }


                if (mlistener != null) {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    @Override
    public ChromaFrameGenerator start() {
        currentCounter = 0;
        return super.start();
    }

    @Override
    public void stop() {
        // Zeroing the count first means the end listener run by super.stop() takes the finishing
        // branch whenever currentCounter is above 0, even in the -1 endless mode.
        mFlashCount = 0; //reset count
        super.stop();
    }
}

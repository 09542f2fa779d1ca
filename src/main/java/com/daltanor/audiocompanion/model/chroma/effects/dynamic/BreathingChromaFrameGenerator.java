/*
 * Fades every cell between black and one colour, moving through the colour list. An 8-second
 * ValueAnimator runs from 0 to 1 and back, and each update queues a task on nonUIExecutor that
 * blends from black toward the current colour and sends the frame. When a run ends, the listener
 * restarts it and advances to the next colour unless forceStop is set. start() clears forceStop,
 * and stop() sets it after the base stop.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daltanor.audiocompanion.model.devices.AudioDevice;


public class BreathingChromaFrameGenerator extends ChromaFrameGenerator
{
    /**
     * Counts completed runs; modulo the colour count it picks the colour, e.g. with 3 colours run
     * 4 uses mColors[1].
     */
    public int index = 0;
    private static final long BREATH_SPEED = 8000;
    public boolean forceStop = false;

    public BreathingChromaFrameGenerator(AudioDevice device, int mRows, int mColumns, int... mColors)
    {
        super(device, mRows, mColumns, mColors);
        valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(animationListener);
        valueAnimator.setDuration(BREATH_SPEED);
        valueAnimator.setFloatValues(0f, 1f);
        // One repeat in REVERSE mode makes each run go 0 to 1 and then 1 to 0, 16 seconds in all.
        valueAnimator.setRepeatCount(1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // Set by stop(), forceStop keeps the end listener from restarting the animator.
                if (!forceStop)
                {
                    animation.start();
                    index++;
                }
            }
        });
    }


    /**
     * Field initialisers run after the super call but before the constructor body, so this is
     * already set when the constructor registers it.
     */
    private ValueAnimator.AnimatorUpdateListener animationListener = this::postFrame;

    private void postFrame(final ValueAnimator animator)
    {
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated())
        {
            return;
        }
        nonUIExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Read inside the task, so it holds the animator's value at run time rather than
                // when the task was posted.
                float value = (float) animator.getAnimatedValue();
                int mcolor = (Integer) GammaEvaluator.getInstance().evaluate(value, Color.BLACK, mColors[index % mColors.length]);
                for (int i = 0; i < mRows; i++)
                {
                    for (int j = 0; j < mColumns; j++)
                    {
                        frame[i][j] = (mcolor);
                    }
                }
                if (mlistener != null && mlistener.get() != null)
                {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    @Override
    public ChromaFrameGenerator start()
    {
        // Cleared before the base start, so a generator that was stopped can loop again.
        forceStop = false;
        return super.start();
    }

    @Override
    public void stop()
    {
        super.stop();
        forceStop = true;
    }

}

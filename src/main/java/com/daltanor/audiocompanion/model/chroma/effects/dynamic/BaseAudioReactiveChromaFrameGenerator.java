/*
 * Shares one Visualizer on audio session 0 across all audio-reactive generators and rebroadcasts
 * its FFT captures as Fdata events on the default EventBus. The first instance constructed while
 * none exists creates it disabled, at the smallest capture size and 70% of the maximum capture
 * rate, with itself as listener. start() counts a user, enables capture and registers for events;
 * stop() undoes this and releases the Visualizer once the count reaches zero.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.media.audiofx.Visualizer;
import android.util.Log;

import com.daltanor.audiocompanion.model.chroma.Fdata;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAudioReactiveChromaFrameGenerator extends ChromaFrameGenerator implements Visualizer.OnDataCaptureListener
{
    /**
     * Counts started instances across the whole process, because the Visualizer it guards is
     * static.
     */
    public static volatile int usageCount = 0;

    public static Visualizer visualizer = null;


    public BaseAudioReactiveChromaFrameGenerator(AudioDevice device, int mRows, int mColumns, int... mColors)
    {
        super(device, mRows, mColumns, mColors);
        if (visualizer == null)
        {
            visualizer = new Visualizer(0);
            visualizer.setEnabled(false);

            int[] range = Visualizer.getCaptureSizeRange();
            visualizer.setCaptureSize(range[0]);
            float sizeRatio = 0.7f;

            // Example: a maximum of 20000 millihertz gives 14000.
            int captureRate = (int) (Visualizer.getMaxCaptureRate() * sizeRatio);
            // Waveform capture is off and FFT capture is on, so onFftDataCapture is the callback
            // that fires.
            visualizer.setDataCaptureListener(this, captureRate, false, true);
        }
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate)
    {
        EventBus.getDefault().post(new Fdata(fft));


    }

    @Override
    public ChromaFrameGenerator start()
    {
        usageCount++;
        if (!visualizer.getEnabled())
        {
            visualizer.setEnabled(true);
        }
        EventBus.getDefault().register(this);
        return this;
    }


    @Override
    public void stop()
    {
        EventBus.getDefault().unregister(this);
        usageCount--;

        if (usageCount <= 0)
        {
            if (visualizer != null)
            {
                visualizer.setEnabled(false);
                visualizer.release();
                visualizer = null;
            }
            Log.e("audioreactive", "disposing");
        }
        else
        {
            Log.e("audioreactive", "still in use. noisy ");
        }

    }
}

/*
 * Turns FFT bytes, which arrive as Fdata events on the EventBus, into one solid colour across all
 * mRows by mColumns cells of the frame. Each event queues a task on the shared nonUIExecutor. The
 * task converts the first sampleSize complex bins to log-scaled magnitudes and takes the last bin
 * as the amplitude. It scales that against max_amplitude into a factor from 0 to 1, interpolates
 * the colour list with it, and hands the frame to the listener.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.media.audiofx.Visualizer;
import android.util.Log;

import com.daltanor.audiocompanion.model.chroma.Fdata;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

public class AudioReactiveFDataChromaFrameGenerator extends BaseAudioReactiveChromaFrameGenerator implements Visualizer.OnDataCaptureListener
{
    public int index = 0;
    /**
     * Amplitude that maps to full strength; anything at or above it clamps the factor to 1.
     */
    public int max_amplitude = 130;

    private int mSensitivity;

    public int sampleSize = 20;
    /**
     * Sized once from sampleSize, and its length sets how many bins are read, so fft must hold at
     * least 2 * sampleSize bytes (40 for 20 bins).
     */
    public int[] magnitudePoints = new int[sampleSize];


    public AudioReactiveFDataChromaFrameGenerator(AudioDevice device, int sensitivity, int mRows, int mColumns, int... mColors)
    {
        super(device, mRows, mColumns, mColors);
    }

    /**
     * Receives Fdata only after the base start() has registered this instance with the default
     * EventBus.
     */
    @Subscribe
    public void onEvent(Fdata fdata)
    {
        onFdata1(fdata.fft);
    }

    public void onFdata1(final byte[] fft)
    {
        // Drops the event once the executor has begun shutting down, so no task is submitted to
        // it.
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated())
        {
            return;
        }
        nonUIExecutor.execute(new Runnable()
        {
            //---calculate the squared magnitude of the FFT components
            @Override
            public void run()
            {
                for (int i = 0; i < magnitudePoints.length; i++)
                {
                    // Bytes 2i and 2i+1 are read as the real and imaginary parts of bin i.
                    int real = fft[2 * i];
                    int imaginary = fft[2 * i + 1];
                    int work = real * real + imaginary * imaginary;
                    // Example: real 3 and imaginary 4 give work 25, log10 1.398, 13 after
                    // truncation and 104 after times 8. Work 0 gives negative infinity, the cast
                    // yields Integer.MIN_VALUE, and times 8 wraps to 0, so a silent bin reads 0;
                    // the largest possible is (-128, -128), giving 360.
                    int magnitudeSquared = (int) (Math.log10(work) * 10);
                    int magnitude = magnitudeSquared * 8;
                    try
                    {
                        magnitudePoints[i] = (Integer.valueOf(magnitude));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Only the last bin read drives brightness; e.g. 104 against the default 130 gives
                // a factor of 0.8.
                float amplitude = magnitudePoints[magnitudePoints.length - 1];
                float dimFactor = amplitude / max_amplitude;
                dimFactor = dimFactor > 1 ? 1 : dimFactor;
                Log.e("audio_reactive", "max apli:" + max_amplitude + ", avg:" + amplitude+ " mangi:"+Arrays.toString(magnitudePoints));
                int mcolor = ColorInterpolator.interpolate(dimFactor, mColors);
                for (int i = 0; i < mRows; i++)
                {
                    for (int j = 0; j < mColumns; j++)
                    {
                        frame[i][j] = (mcolor);
                    }
                }
                // The holder and its referent are both checked because get() can yield null;
                // without a listener the frame is only logged.
                if (mlistener != null && mlistener.get() != null)
                {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                else
                {
                    log("listener audio AudioReactiveFDataChromaFrameGenerator is null:" + (device.getName()));
                }

                nonUIExecutor.remove(this);
            }
        });

    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate)
    {
    }

    @Override
    public void stop()
    {
        super.stop();
    }

}

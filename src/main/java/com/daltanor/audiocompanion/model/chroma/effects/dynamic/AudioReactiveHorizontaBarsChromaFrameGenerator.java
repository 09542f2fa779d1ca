/*
 * Draws FFT-driven bars into the frame, as a left-to-right level meter when there is one row or as
 * one vertical bar per column otherwise. Each Fdata event queues a task on the shared
 * nonUIExecutor. The task converts complex FFT bins to log-scaled magnitudes, turns them into
 * counts of lit cells, fills the rest with opaque black and passes the frame to the listener. The
 * one-row gradient is precomputed in the constructor, while the multi-row layout interpolates a
 * colour per row.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.media.audiofx.Visualizer;

import com.daltanor.audiocompanion.model.chroma.Fdata;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

public class AudioReactiveHorizontaBarsChromaFrameGenerator extends BaseAudioReactiveChromaFrameGenerator
{


    /**
     * Length is mRows, raised to 20 when mRows is under 10; e.g. 6 rows give 20 entries and 12
     * rows give 12.
     */
    public int[] magnitudePoints;
    /**
     * Raised to the loudest bin seen by the multi-row path and reset to 320 after two silent
     * events in a row; the one-row meter divides by it.
     */
    public int max_amplitude = 300;
    /**
     * Peak of the previous multi-row event; it starts at 1 so that a single silent first event
     * does not reset max_amplitude.
     */
    public int lastMagnitude = 1;

    /**
     * Per-column gradient colours, read only by the one-row meter.
     */
    private int[] interpolatedColors;

    public AudioReactiveHorizontaBarsChromaFrameGenerator(AudioDevice device, int sensitivity, int mRows, int mColumns, int... mColors)
    {
        super(device, mRows, mColumns, mColors);

        magnitudePoints = new int[mRows < 10 ? 20 : mRows];
        interpolatedColors = new int[mColumns];
        // Example: 4 columns give fractions 0.25, 0.5, 0.75 and 1.0, so even the first column sits
        // partway along the colour list.
        for (int i = 0; i < mColumns; i++)
        {
            // Divides by mColumns, so the fraction runs up to 1 at the last column.
            int color = ColorInterpolator.interpolate((float) (i + 1) / mColumns, mColors);
            interpolatedColors[i] = color;
        }
    }

    public void onEvent(Fdata fdata)
    {
        onFdata2(fdata.fft);
    }

    public void onFdata2(final byte[] fft)
    {
        // Drops the event once the executor has begun shutting down.
        if (nonUIExecutor.isShutdown() || nonUIExecutor.isTerminating() || nonUIExecutor.isTerminated())
        {
            return;
        }
        // A single row takes the meter path and returns early; any other row count draws vertical
        // bars.
        if (mRows == 1)
        {
            nonUIExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {

                    //---calculate the squared magnitude of the FFT components
                    for (int i = 0; i < magnitudePoints.length; i++)
                    {
                        // Reads bytes 2i and 2i+1 as the real and imaginary parts; with 20 entries
                        // this covers the first 40 bytes of fft.
                        int real = fft[2 * i];
                        int imaginary = fft[2 * i + 1];
                        int work = real * real + imaginary * imaginary;
                        // As in the solid-colour generator, a silent bin wraps to 0 and the
                        // loudest possible bin gives 360.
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


                    int magnitude = 0;
                    for (int i = 0; i < magnitudePoints.length; i++)
                    {
                        if (magnitudePoints[i] > magnitude)
                        {
                            magnitude = magnitudePoints[i];
                        }
                    }

                    // The meter follows bin 0 alone; e.g. 150 against 300 gives 0.5, so 5 of 10
                    // columns are lit.
                    float amplitude = magnitudePoints[0];
                    float dimFactor = amplitude / max_amplitude;
                    dimFactor = dimFactor > 1 ? 1 : dimFactor;

                    int numColumnsToLight = (int) (mColumns * dimFactor);

                    // Fill the array with the magnitudes from lowest to highest.
                    for (int col = 0; col < mColumns; col++)
                    {
                        // Unlit columns are written as opaque black, so a quieter frame clears
                        // cells that were lit by the previous one.
                        frame[0][col] = col < numColumnsToLight ? interpolatedColors[col] : 0xff000000;
                    }
                    if (mlistener != null && mlistener.get() != null)
                    {
                        mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                    }
                    nonUIExecutor.remove(this);

                }
            });
            return;
        }
        nonUIExecutor.execute(new Runnable()

        {
            @Override
            public void run()

            {

                //---calculate the squared magnitude of the FFT components
                for (int i = 0; i < mColumns; i++)
                {
                    // Here one bin is read per column, covering bytes 0 to 2 * mColumns - 1 of
                    // fft.
                    int real = fft[2 * i];
                    int imaginary = fft[2 * i + 1];
                    int work = real * real + imaginary * imaginary;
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

                int magnitude = 0;
                for (int i = 0; i < magnitudePoints.length; i++)
                {
                    if (magnitudePoints[i] > magnitude)
                    {
                        magnitude = magnitudePoints[i];
                    }
                }
                // Two consecutive events whose peak is 0 reset max_amplitude to 320; e.g. 0 then 0
                // triggers the reset, while 0 then 40 does not.
                if (lastMagnitude == 0 && magnitude == 0)
                {
                    max_amplitude = 320;
                }
                lastMagnitude = magnitude;

                // Between resets max_amplitude only rises; e.g. a peak of 360 lifts it from 320 to
                // 360.
                max_amplitude = Math.max(magnitude, max_amplitude);

                for (int i = 0; i < magnitudePoints.length; i++)
                {
                    float amplitude = magnitudePoints[i];
                    // bars are scaled against a fixed amplitude
                    float dimFactor = amplitude / 320f;

                    // Example with 8 rows: magnitude 160 gives 0.5 and lights 4 rows, while 360
                    // clamps to 1 and lights all 8.
                    dimFactor = dimFactor > 1 ? 1 : dimFactor;
                    int numRowsToLight = (int) (mRows * dimFactor);

                    // Row 0 is written to the last frame row, so bars grow upward from the bottom,
                    // with colours running from 1/mRows at the bottom to 1 at the top.
                    for (int row = 0; row < mRows; row++)
                    {

                        int color = ColorInterpolator.interpolate((float) (1 + row) / mRows, mColors);
                        //Fill the array with the magnitudes from lowest to highest.
                        frame[mRows - row - 1][i] = row < numRowsToLight ? color : 0xff000000;
                    }

                }
                if (mlistener != null && mlistener.get() != null)
                {
                    mlistener.get().onChromaFrameGenerated(device, frame, mColors[mColors.length - 1]);
                }
                else
                {
                    log("listener audio reactive is null:" + (device.getName()));
                }
                nonUIExecutor.remove(this);
            }
        });
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate)
    {
    }

}

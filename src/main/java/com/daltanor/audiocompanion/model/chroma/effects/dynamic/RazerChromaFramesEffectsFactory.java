/*
 * Builds each kind of chroma frame generator through a static method that calls one constructor,
 * attaches the given listener with setListener and returns the instance, so callers never wire
 * listeners themselves. Rows, columns and color arrays pass through unchanged; only the hit effect
 * translates an argument, mapping this class's LOCATION onto the generator's own enum. None of the
 * methods starts the generator, so the caller must call start on what it receives.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

import android.content.Context;

import com.daltanor.audiocompanion.model.chroma.effects.dynamic.file.ChromaFileReaderFrameGenerator;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.io.InputStream;

public class RazerChromaFramesEffectsFactory {

    /**
     * count and speed go straight to the pulse generator, whose constructor takes speed ahead of
     * the colors, unlike this method's parameter order, so keep that order when editing the call.
     */
    public static SinglePulseFlashEffectChromaFrameGenerator creatPulseNotifcation(AudioDevice device,
                                                                                   int count,
                                                                                   int rows,
                                                                                   int columns,
                                                                                   ChromaFrameListener listener,
                                                                                   int[] safeChromaColors,
                                                                                   float speed) {

        SinglePulseFlashEffectChromaFrameGenerator generator = new SinglePulseFlashEffectChromaFrameGenerator(device,
                count,
                rows,
                columns,
                speed,
                safeChromaColors
        );

        // The flash generators check both mlistener and its get() before every frame, logging when
        // it is absent and, in the indefinite variant, stopping, so the listener set here must
        // stay reachable while the effect runs.
        generator.setListener(listener);
        return generator;
    }


    public static FlashEffectChromaFrameGenerator createContinousFlashEffectFrameGenerator(AudioDevice device,
                                                                                           int rows,
                                                                                           int columns,
                                                                                           ChromaFrameListener listener,
                                                                                           int[] safeChromaColors) {

        // The count is fixed at -1 rather than taken from the caller, unlike the other flash
        // factories.
        FlashEffectChromaFrameGenerator generator = new FlashEffectChromaFrameGenerator(device,
                -1,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }


    /**
     * Returns the indefinite generator: count is stored, yet flash groups repeat until stop runs
     * or the listener is gone, and speed sets each sweep, for example 0.2 gives 600 - 0.2 * 500 =
     * 500 ms.
     */
    public static QuickIndefiniteFlashEffectChromaFrameGenerator createFlashEffectFrameGenerator(AudioDevice device,
                                                                                                 int count,
                                                                                                 int rows,
                                                                                                 int columns,
                                                                                                 ChromaFrameListener listener,
                                                                                                 int[] safeChromaColors,
                                                                                                 float speed) {

        QuickIndefiniteFlashEffectChromaFrameGenerator generator = new QuickIndefiniteFlashEffectChromaFrameGenerator(device,
                count,
                rows,
                columns,
                speed,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }



    /**
     * No speed is taken because the quick generator fixes its sweeps at 250 ms; its end test runs
     * count + 1 flash groups, for example count 3 ends once currentCounter reaches 4.
     */
    public static QuickFlashEffectChromaFrameGenerator createQuickFlashEffectFrameGenerator(AudioDevice device,
                                                                                            int count,
                                                                                            int rows,
                                                                                            int columns,
                                                                                            ChromaFrameListener listener,
                                                                                            int[] safeChromaColors) {

        QuickFlashEffectChromaFrameGenerator generator = new QuickFlashEffectChromaFrameGenerator(device,
                count,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }




    public static ChromaFrameGenerator createBreathingChromaFrameGenerator(AudioDevice device,
                                                                           int rows,
                                                                           int columns,
                                                                           ChromaFrameListener listener,
                                                                           int[] safeChromaColors) {


        // Only geometry and colors are passed; there is no count or speed to tune this effect.
        BreathingChromaFrameGenerator generator = new BreathingChromaFrameGenerator(device,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);

        return generator;
    }

    public static ChromaFrameGenerator createSpectrumChormaFrameGenerator(AudioDevice device,
                                                                          int rows,
                                                                          int columns,
                                                                          ChromaFrameListener listener,
                                                                          int[] safeChromaColors) {

        // Same build-then-attach pattern as the breathing effect, with the spectrum generator
        // taking the same four arguments.
        SpectrumChromaFrameGenerator generator = new SpectrumChromaFrameGenerator(device,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }


    /**
     * direction is already the wave generator's own nested DIRECTION enum, so it passes through
     * without the translation the hit effect needs.
     */
    public static ChromaFrameGenerator createWaveChromaFrameGenerator(AudioDevice device,
                                                                      WaveChromaFrameGenerator.DIRECTION direction,
                                                                      int rows,
                                                                      int columns,
                                                                      ChromaFrameListener listener,
                                                                      int[] safeChromaColors) {

        WaveChromaFrameGenerator generator = new WaveChromaFrameGenerator(device,
                direction,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }

    /**
     * Side selector for the hit effect, so callers pick a side without touching the hit
     * generator's nested enum.
     */
    public static enum LOCATION { RIGHT, LEFT };

    public static ChromaFrameGenerator createHitEffectFrameGenerator(AudioDevice device,
                                                                     LOCATION location,
                                                                     int count,
                                                                     float speed,
                                                                     int rows,
                                                                     int columns,
                                                                     ChromaFrameListener listener,
                                                                     int[] safeChromaColors) {

        // LEFT maps to LEFT and every other value, here only RIGHT, maps to RIGHT; equals is
        // called on location, so a null location throws NullPointerException.
        ChromaFrameGenerator generator = new HitEffectChromaFrameGenerator(device, location.equals(LOCATION.LEFT) ? HitEffectChromaFrameGenerator.LOCATION.LEFT : HitEffectChromaFrameGenerator.LOCATION.RIGHT, count, speed,
                rows,
                columns,
                safeChromaColors
        );


        generator.setListener(listener);


        return generator;
    }

    /**
     * Takes no rows, columns or colors; the reader generator gets only the device and the stream,
     * which is handed over as is and neither opened nor closed here.
     */
    public static ChromaFrameGenerator createChromaFileReaderFrameGenerator(AudioDevice device,
                                                                            InputStream inputStream,
                                                                            ChromaFrameListener listener) {
        ChromaFrameGenerator generator = new ChromaFileReaderFrameGenerator(device,
                inputStream
        );


        generator.setListener(listener);


        return generator;
    }

    /**
     * Creates a new audio reactive ChromaFrameGenerator instance.
     */
    public static ChromaFrameGenerator createReactiveChromaFrameGenerator(Context context,
                                                                          AudioDevice device,
                                                                          int rows,
                                                                          int columns,
                                                                          int columnsPerAudioSample,
                                                                          ChromaFrameListener listener,
                                                                          int[] safeChromaColors
    ) throws RequiresAudioRecordPermissionException {

        // columnsPerAudioSample passes through beside the geometry and colors, and callers must
        // catch or declare RequiresAudioRecordPermissionException because of the throws clause.
        ChromaFrameGenerator generator = new AudioReactiveFDataChromaFrameGenerator(
                device,
                rows,
                columns,
                columnsPerAudioSample,
                safeChromaColors);
        generator.setListener(listener);

        return generator;
    }

    /**
     * Creates a new audio reactive horizontal bars ChromaFrameGenerator instance.
     */
    public static ChromaFrameGenerator createReactiveBarsChromaFrameGenerator(Context context,
                                                                               AudioDevice device,
                                                                               int rows,
                                                                               int columns,
                                                                               int columnsPerAudioSample,
                                                                               ChromaFrameListener listener,
                                                                               int[] safeChromaColors
    ) throws RequiresAudioRecordPermissionException {

        // Takes the same arguments as the reactive factory above, so call sites can switch between
        // the two variants by changing only the method name.
        ChromaFrameGenerator generator = new AudioReactiveHorizontaBarsChromaFrameGenerator(device,
                rows,
                columns,
                columnsPerAudioSample,
                safeChromaColors);
        generator.setListener(listener);

        return generator;
    }
}

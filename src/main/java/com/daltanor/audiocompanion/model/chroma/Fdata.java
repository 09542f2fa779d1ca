package com.daltanor.audiocompanion.model.chroma;

/** One FFT capture of the playing audio, posted on the event bus to the audio-reactive generators. */
public class Fdata {
    public final byte[] fft;

    public Fdata(byte[] fft) {
        this.fft = fft;
    }
}

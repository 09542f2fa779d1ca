/*
 * Wave effect with a direction, a rate and a pattern number, all fixed at construction, and marked
 * FIRMWARE. The factory writes all three to database strings, and equals compares them after the
 * base checks.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaWave extends ChromaEffect {
    public final static String EFFECT_NAME = ChromaWave.class.getSimpleName();

    /**
     * Stored by ordinal (LeftToRight 0, RightToLeft 1), so reordering or inserting values changes
     * how saved strings decode.
     */
    public enum Direction {
        LeftToRight,
        RightToLeft,
    }

    private Direction direction;
    private int rate;
    private int wavePattern;

    public ChromaWave(int[] colors, Direction direction, int rate, int wavePattern) {
        super(colors);
        this.direction = direction;

        generationType = GenerationType.FIRMWARE;

        this.rate = rate;
        this.wavePattern = wavePattern;

        effectName = EFFECT_NAME;
    }

    /**
     * Returns true for every rate.
     */
    public static boolean rateSpeedSupport(int rate) {
        return true;
    }

    @Override
    public boolean equals(Object compareObj) {
        if (!super.equals(compareObj)) {
            return false;
        }
        if (!(compareObj instanceof ChromaWave)) {
            return false;
        }

        if (direction != ((ChromaWave) compareObj).getDirection()) {
            return false;
        }
        if (rate != ((ChromaWave) compareObj).rate) {
            return false;
        }
        if (wavePattern != ((ChromaWave) compareObj).wavePattern) {
            return false;
        }

        return profileTarget == ((ChromaWave) compareObj).profileTarget;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getRate() {
        return rate;
    }

    public int getWavePattern() {
        return wavePattern;
    }

    @Override
    public String toString() {
        return "Wave";
    }

}

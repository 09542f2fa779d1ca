/*
 * An immutable pair of a repeat count and an interval, built through the nested Builder. Any field
 * not set on the Builder stays 0.
 */
package com.daltanor.audiocompanion.model.chroma.effects.dynamic;

public class FlashLightPulseEffect {

    private int mReapeat;
    private long mInterval;

    public long getInterval() {
        return mInterval;
    }

    private FlashLightPulseEffect(int reapeat, long interval) {

        this.mReapeat = reapeat;
        this.mInterval = interval;
    }


    public int getReapeat() {
        return mReapeat;
    }


    public static class Builder {
        private int repeat;
        private long mInterval;

        public Builder setRepeat(int num) {
            repeat = num;
            return this;
        }


        public Builder setInterval(long interval) {
            mInterval = interval;
            return this;
        }

        public FlashLightPulseEffect build() {
            return new FlashLightPulseEffect(repeat, mInterval);
        }
    }
}

package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;

import java.util.Arrays;

/**
 * Leviathan V2 X (noa_t3): its own equalizer presets (custom is 0x10) and standby timeouts; its editions set
 * their identity.
 */
public class NoaT3 extends NoaT2 {

    public NoaT3() {
        supportedEQ = Arrays.asList(EQSettings.NOA_T3_DEFAULT, EQSettings.NOA_T3_GAME, EQSettings.NOA_T3_MUSIC, EQSettings.NOA_T3_MOVIE, EQSettings.NOA_T3_VOICE, EQSettings.NOA_T3_CUSTOM);
        supportedTimeout = Arrays.asList(TimeoutSettings.NOA_T3_NEVER, TimeoutSettings.NOA_T3_15MIN, TimeoutSettings.NOA_T3_30MIN, TimeoutSettings.NOA_T3_45MIN);
    }

    public NoaT3(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT3();
    }

    public static final Parcelable.Creator<NoaT3> CREATOR = new Parcelable.Creator<NoaT3>() {
        @Override
        public NoaT3 createFromParcel(Parcel in) {
            return new NoaT3(in);
        }

        @Override
        public NoaT3[] newArray(int size) {
            return new NoaT3[size];
        }
    };
}

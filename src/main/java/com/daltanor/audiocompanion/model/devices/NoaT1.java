package com.daltanor.audiocompanion.model.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;

import java.util.Arrays;

/**
 * Leviathan V2 Pro, the first of the soundbar family (noa_t1): its GATT service, equalizer presets and voice-prompt
 * languages. The family's products set their own identity; the remote, chroma and input screens tell the
 * generations apart by class.
 */
public class NoaT1 extends AudioChroma {

    public NoaT1() {
        family = "Leviathan";
        scanningService = "0000fd65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        writeUuid = "416d0000-2d52-617a-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        supportedEQ = Arrays.asList(EQSettings.NOA_T1_DEFAULT, EQSettings.NOA_T1_MUSIC, EQSettings.NOA_T1_MOVIE, EQSettings.NOA_T1_GAME, EQSettings.NOA_T1_NEWS, EQSettings.NOA_T1_CUSTOM);
        supportedLanguage = Arrays.asList(LanguageSettings.NOA_T1_ENGLISH, LanguageSettings.NOA_T1_CHINESE, LanguageSettings.NOA_T1_FRENCH, LanguageSettings.NOA_T1_GERMAN, LanguageSettings.NOA_T1_JAPANESE, LanguageSettings.NOA_T1_KOREAN, LanguageSettings.NOA_T1_SPANISH);
    }

    public NoaT1(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new NoaT1();
    }

    public static final Parcelable.Creator<NoaT1> CREATOR = new Parcelable.Creator<NoaT1>() {
        @Override
        public NoaT1 createFromParcel(Parcel in) {
            return new NoaT1(in);
        }

        @Override
        public NoaT1[] newArray(int size) {
            return new NoaT1[size];
        }
    };
}

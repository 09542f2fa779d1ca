/*
 * Enum constants describing each lighting effect: a numeric id, a label string, three icon
 * drawables, a color count, an effect class name, runtime permissions and two color flags. The
 * constructor only copies its ten arguments into fields. Getters expose the private fields, while
 * className, permissionRequired, colorCount and the two flags are public and writable. Each
 * constant is one shared instance, so setId or a write to a public field changes that value for
 * every caller that uses the constant.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import android.Manifest;

import com.daltanor.audiocompanion.R;

/**
 *  <p>
 *  Users can specify different effect types.
 *  Types, default labels, different icons according to the current state, class name and permissions are declared in this enum.
 */
public enum ChromaEffectType {
    /**
     * OFF uses the same off icon for its dashboard, normal and selected states, asks for zero
     * colors and sets both flags false.
     */
    OFF(
            0, R.string.off, R.drawable.ck_ic_off,
            R.drawable.ck_ic_off, R.drawable.ck_ic_off,0,
            "ChromaOffEffect", null,false,false),
    /**
     * ON has id 255, outside the 0 to 18 run of the other constants, and passes 0 for its label
     * and all three icons, so it has none of its own. Because of this, getId and ordinal differ
     * from ON onward: ON has ordinal 1 and id 255, while Static has ordinal 2 and id 1.
     */
    ON(
            255, 0, 0,
            0,  0,0,
            "ChromaOnEffect", null,false,false),
    Static(
            1, R.string.effect_static, R.drawable.ck_ic_static_effect,
            R.drawable.ck_ic_static_effect_filled, R.drawable.ck_ic_static_effect_filled,1,
            "ChromaStatic", null,false,true),
    Breathing(
            2, R.string.effect_breathing, R.drawable.ck_ic_breathing,
            R.drawable.ck_ic_breathing_filled,  R.drawable.ck_ic_breathing_filled,1,
            "ChromaBreathing", null,false,true),
    Spectrum(
            3, R.string.effect_spectrum, R.drawable.ck_ic_spectrum,
            R.drawable.ck_ic_spectrum_filled, R.drawable.ck_ic_spectrum_filled, 0,
            "ChromaSpectrum", null, true, false),
    WaveFirmware(
            4, R.string.effect_wave, R.drawable.ck_ic_wave,
            R.drawable.ck_ic_wave_filled, R.drawable.ck_ic_wave_filled, 0,
            "ChromaWave", null, true, false),
    /**
     * WaveDynamic reuses WaveFirmware's icons but has its own class name and 7 colors, and takes
     * user colors rather than firmware ones.
     */
    WaveDynamic(
            5, R.string.effect_wave_dynamic, R.drawable.ck_ic_wave,
            R.drawable.ck_ic_wave_filled, R.drawable.ck_ic_wave_filled, 7,
            "ChromaWaveDynamic", null, false, true),
    /**
     * AudioReactive and AudioReactiveBars are the only constants with a permission array, both
     * holding RECORD_AUDIO. Every other constant passes null, so callers must read null as no
     * permission needed.
     */
    AudioReactive(
            6, R.string.effect_audio_reactive, R.drawable.ck_ic_audio_meter,
            R.drawable.ck_ic_audio_meter_filled,  R.drawable.ck_ic_audio_meter_filled, 1,
            "ChromaAudioReactive",new String[] {Manifest.permission.RECORD_AUDIO},false,true),
    AudioReactiveBars(
            7, R.string.effect_audio_reactive_bars, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 3,
            "ChromaAudioReactiveBars",new String[] {Manifest.permission.RECORD_AUDIO},false,true),
    Starlight(
            8, R.string.effect_startlight, R.drawable.ck_ic_starlight,
            R.drawable.ck_ic_starlight_filled, R.drawable.ck_ic_starlight_filled,2,
            "ChromaStarlight", null, true, true),
    /**
     * Breathing, Breathing2 and BreathingWithFirmare share the class name ChromaBreathing and are
     * told apart by color count (1, 2, 2) and hasFirmwareColors. The last two also share one
     * label.
     */
    Breathing2(
            9, R.string.effect_breathing2, R.drawable.ck_ic_breathing,
            R.drawable.ck_ic_breathing_filled, R.drawable.ck_ic_breathing_filled,2,
            "ChromaBreathing", null,false,true),
    BreathingWithFirmare(
            10, R.string.effect_breathing2, R.drawable.ck_ic_breathing,
            R.drawable.ck_ic_breathing_filled, R.drawable.ck_ic_breathing_filled,2,
            "ChromaBreathing", null, true, true),
    /**
     * The seven AudioReactiveFirmware constants share one class name and set both flags; their
     * color counts run 1 through 7, one per constant.
     */
    AudioReactiveFirmware(
            11, R.string.effect_audio_reactive_firwmare, R.drawable.ck_ic_audio_meter,
            R.drawable.ck_ic_audio_meter_filled,  R.drawable.ck_ic_audio_meter_filled, 1,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware2(
            12, R.string.effect_audio_reactive2, R.drawable.ck_ic_audio_meter,
            R.drawable.ck_ic_audio_meter_filled,  R.drawable.ck_ic_audio_meter_filled, 2,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware3(
            13, R.string.effect_audio_reactive3, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 3,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware4(
            14, R.string.effect_audio_reactive4, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 4,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware5(
            15, R.string.effect_audio_reactive5, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 5,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware6(
            16, R.string.effect_audio_reactive6, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 6,
            "ChromaAudioReactiveFirmware", null, true, true),
    AudioReactiveFirmware7(
            17, R.string.effect_audio_reactive7, R.drawable.ck_ic_audio_meter,
            R.drawable.ck_ic_audio_meter_filled,  R.drawable.ck_ic_audio_meter_filled, 7,
            "ChromaAudioReactiveFirmware", null, true, true),
    /**
     * GameReactive passes an empty class name, zero colors and both flags false.
     */
    GameReactive(
            18, R.string.effect_adbgame_reactive, R.drawable.ck_ic_reactive,
            R.drawable.ck_ic_reactive,  R.drawable.ck_ic_reactive, 0,
            "", null,false,false);
    /**
     * Held as a plain string rather than a Class reference. Several constants repeat the same
     * value, and GameReactive's is empty.
     */
    public String className;
    /**
     * Runtime permissions the effect needs; this is null rather than an empty array when none are
     * needed.
     */
    public String[] permissionRequired;
    /**
     * Number of colors the effect takes, from 0 to 7 across the constants.
     */
    public int colorCount;
    /**
     * Unique among the constants as declared, but setId can overwrite it at runtime.
     */
    private int id;
    private int labelResource;
    private int icDashboard;
    private int icNormalState;
    private int icSelectedState;
    /**
     * Starlight, BreathingWithFirmare and the firmware audio constants set both flags; Spectrum
     * and WaveFirmware set only hasFirmwareColors.
     */
    public boolean hasFirmwareColors,hasUserSelection;

    /**
     * Argument order must match each constant: id, label, dashboard icon, normal icon, selected
     * icon, color count, class name, permissions, then the two flags.
     */
    ChromaEffectType(int id, int labelResource, int icDashboard,
                     int icNormalState, int icSelectedState,int colorCount, String className, String[] permissionRequired, boolean hasFirmwareColors, boolean hasUserSelection) {
        this.id = id;
        this.labelResource = labelResource;
        this.icDashboard = icDashboard;
        this.icNormalState = icNormalState;
        this.icSelectedState = icSelectedState;
        this.colorCount=colorCount;
        this.className = className;
        this.permissionRequired = permissionRequired;
        this.hasFirmwareColors = hasFirmwareColors;
        this.hasUserSelection = hasUserSelection;
    }

    public int getIcDashboard() {
        return icDashboard;
    }

    public int getIcNormalState() {
        return icNormalState;
    }

    public int getIcSelectedState() {
        return icSelectedState;
    }

    public int getId() {
        return id;
    }

    public int getLabelResource() {
        return labelResource;
    }

    /**
     * Changes the id on the shared constant, so every later getId on it anywhere in the process
     * returns the new number, and two constants can end up with the same id.
     */
    public void setId(int id) {
        this.id = id;
    }
}

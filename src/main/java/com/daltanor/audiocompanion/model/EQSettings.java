/*
 * Defines a fixed catalogue of equalizer presets grouped by headset model. Each constant carries a
 * string resource id, a preset number, a band-level array, an icon resource id, optional category
 * data, a custom flag and a plain label. The shared band curves live in the nested EqConstants
 * arrays, so many constants point at the same array instance. toIntArray turns a list of presets
 * into an int array of ordinals, and getByOrdinalArray turns it back, which makes declaration
 * order part of any saved data. isCustom(int) classifies a raw preset number by comparing it with
 * the values of two constants.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants are tied to a model only by the banner comments and name prefixes; nothing in the enum
 * links a constant to a model, so callers pick the right subset themselves. Because ordinal() is
 * what gets stored, new constants belong just before the terminating semicolon; inserting them
 * elsewhere shifts later ordinals, and saved arrays would then resolve to different presets.
 */
public enum EQSettings {

    //=============OPUS Presets=======================================
    OPUS_DEFAULT_THX(R.string.eq_default_thx, 0, EqConstants.THX, R.drawable.ic_eq_default_thx, -1, -1, -1, false, "Default (THX)"),
    /**
     * The second argument becomes value, and it restarts at 0 in each group. Equal values
     * therefore occur across groups, and value alone does not identify a constant: OPUS_VOCAL and
     * SAMANTHA_AMPLIFIED both carry 1.
     */
    OPUS_VOCAL(R.string.eq_vocal, 1, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    OPUS_ENHANCED_BASS(R.string.eq_enhanced_bass, 2, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    OPUS_AMPLIFIED(R.string.eq_amplified, 3, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    OPUS_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),

    //=============SAMANTHA Presets=======================================
    SAMANTHA_DEFAULT_THX(R.string.eq_default_thx, 0, EqConstants.THX, R.drawable.ic_eq_default_thx, -1, -1, -1, false, "Default (THX)"),
    SAMANTHA_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    SAMANTHA_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    SAMANTHA_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    SAMANTHA_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),


    //=============AMELIA T2 Presets=======================================
    AMELIA_T2_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    AMELIA_T2_BASS_BOOST(R.string.eq_enhanced_bass, 1, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T2_TREBLE_B00ST(R.string.eq_treble_boost, 2, EqConstants.TREBBLE_BOOST, R.drawable.ic_eq_treble_boost, -1, -1, -1, false, "TREBLE BOOST"),
    AMELIA_T2_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 1, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),

     //=============AMELIA T2 V2 Presets=======================================

    AMELIA_T2_V2_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    AMELIA_T2_V2_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    AMELIA_T2_V2_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    AMELIA_T2_V2_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T2_V2_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),
    /**
     * Custom entries in these groups pass an empty band array and a true isCustom flag, and most
     * use value 255.
     */
    AMELIA_T2_V2_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),


    //==============AMELIA T1 Presets===================
    AMELIA_T1_DEFAULT_THX(R.string.eq_default_thx, 0, EqConstants.THX, R.drawable.ic_eq_custom, -1, -1, -1, false, "Default (THX)"),
    AMELIA_T1_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    AMELIA_T1_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    AMELIA_T1_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T1_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),
    CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

    AMELIA_T1_V2_DEFAULT_THX(R.string.eq_default_thx, 0, EqConstants.THX, R.drawable.ic_eq_custom, -1, -1, -1, false, "Default (THX)"),
    AMELIA_T1_V2_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    AMELIA_T1_V2_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    AMELIA_T1_V2_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T1_V2_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1,false, "Enhanced Clarity"),
    AMELIA_T1_V2_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

     //============KITTY Presets==========================================

    KITTY_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    KITTY_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    KITTY_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    KITTY_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    KITTY_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),

    // ============ SAMANTHA T2 Presets===============
    SAMANTHA_T2_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    SAMANTHA_T2_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    SAMANTHA_T2_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    SAMANTHA_T2_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    SAMANTHA_T2_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),

    //=================AMELIA T3 Presets====================================
    AMELIA_T3_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    AMELIA_T3_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    AMELIA_T3_VOCAL(R.string.eq_vocal, 2, EqConstants.VOCAL, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Vocal"),
    AMELIA_T3_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T3_ENHANCED_CLARITY(R.string.eq_enhanced_clarity, 4, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhanced_clarity, -1, -1, -1, false, "Enhanced Clarity"),
    AMELIA_T3_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

     // ====================NOA Presets============================
    NOA_DEFAULT(R.string.eq_flat, 0, EqConstants.THX, R.drawable.ic_eq_flat, -1, -1, -1, false, "Flat"),
    /**
     * Every non-custom NOA preset uses the all-zero THX curve, so presets does not tell them
     * apart; only value (0, 7, 8, 9, 10) separates Flat, Music, Movie, Game and News.
     */
    NOA_MUSIC(R.string.eq_music, 7, EqConstants.THX, R.drawable.ic_eq_music, -1, -1, -1, false, "Music"),
    NOA_MOVIE(R.string.eq_movie, 8, EqConstants.THX, R.drawable.ic_eq_movie, -1, -1, -1, false, "Movie"),
    NOA_GAME(R.string.eq_game, 9, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "Game"),
    NOA_NEWS(R.string.eq_news, 10, EqConstants.THX, -1, -1, -1, -1, false, "News"),
    NOA_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

    // NOA T3
    NOA_T3_DEFAULT(R.string.eq_flat, 0, EqConstants.THX, R.drawable.ic_eq_flat, -1, -1, -1, false, "Flat"),
    NOA_T3_GAME(R.string.eq_game, 1, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "Game"),
    NOA_T3_MUSIC(R.string.eq_music, 2, EqConstants.THX, R.drawable.ic_eq_music, -1, -1, -1, false, "Music"),
    NOA_T3_MOVIE(R.string.eq_movie, 3, EqConstants.THX, R.drawable.ic_eq_movie, -1, -1, -1, false, "Movie"),
    NOA_T3_VOICE(R.string.eq_voice, 4, EqConstants.THX, R.drawable.ic_eq_vocal, -1, -1, -1, false, "Voice"),
    /**
     * This entry uses 16 rather than 255 as its value, and the static isCustom(int) checks for
     * this number explicitly.
     */
    NOA_T3_CUSTOM(R.string.custom, 16, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),


    // ================= SIMONE T2=====================
    SIMONE_T2_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    SIMONE_T2_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    SIMONE_T2_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    SIMONE_T2_ENHANCED_FOOTSTEPS(R.string.eq_FPS_enhanced_footsteps, 6, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhance_footsteps, -1, -1, -1, false, "FPS (Enhanced Footsteps)"),
    SIMONE_T2_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

    //===============MABEL T2 PRESETS =============================
    MABEL_T2_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    MABEL_T2_GAME(R.string.eq_game, 1, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "Game"),
    MABEL_T2_MUSIC(R.string.eq_music, 2, EqConstants.THX, R.drawable.ic_eq_music, -1, -1, -1, false, "Music"),
    MABEL_T2_MOVIE(R.string.eq_movie, 3, EqConstants.THX, R.drawable.ic_eq_movie, -1, -1, -1, false, "Movie"),
    /**
     * The MABEL custom entries carry value 255 but an isCustom flag of false and the THX curve.
     * The static isCustom(255) still returns true for their value, while their own field reads
     * false.
     */
    MABEL_T2_CUSTOM(R.string.eq_custom, 255, EqConstants.THX, R.drawable.ic_eq_custom, -1, -1, -1, false, "My Custom"),

    //=====================MABEL T3 PRESETS=============================
    MABEL_T3_DEFAULT(R.string.eq_default, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    MABEL_T3_GAME(R.string.eq_game, 7, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "Game"),
    MABEL_T3_MUSIC(R.string.eq_music, 8, EqConstants.THX, R.drawable.ic_eq_music, -1, -1, -1, false, "Music"),
    MABEL_T3_MOVIE(R.string.eq_movie, 9, EqConstants.THX, R.drawable.ic_eq_movie, -1, -1, -1, false, "Movie"),
    MABEL_T3_CUSTOM(R.string.eq_custom, 255, EqConstants.THX, R.drawable.ic_eq_custom, -1, -1, -1, false, "My Custom"),

    // ================NOA T1 PRESETS===========================================
    NOA_T1_DEFAULT(R.string.eq_flat, 0, EqConstants.THX, R.drawable.ic_eq_flat, -1, -1, -1, false, "Flat"),
    NOA_T1_MUSIC(R.string.eq_music, 7, EqConstants.THX, R.drawable.ic_eq_music, -1, -1, -1, false, "Music"),
    NOA_T1_MOVIE(R.string.eq_movie, 8, EqConstants.THX, R.drawable.ic_eq_movie, -1, -1, -1, false, "Movie"),
    NOA_T1_GAME(R.string.eq_game, 9, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "Game"),
    NOA_T1_NEWS(R.string.eq_news, 10, EqConstants.THX, R.drawable.ic_eq_game, -1, -1, -1, false, "News"),
    NOA_T1_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

    // ====================Amelia T2 V2 PS5 Presets ===========================
    AMELIA_T2V2_PS5_DEFAULT(R.string.default_eq, 0, EqConstants.THX, R.drawable.ic_eq_default, -1, -1, -1, false, "Default"),
    AMELIA_T2V2_PS5_AMPLIFIED(R.string.eq_amplified, 1, EqConstants.AMPLIFIED, R.drawable.ic_eq_amplified, -1, -1, -1, false, "Amplified"),
    AMELIA_T2V2_PS5_ENHANCED_BASS(R.string.eq_enhanced_bass, 3, EqConstants.BASS, R.drawable.ic_eq_enhanced_bass, -1, -1, -1, false, "Enhanced Bass"),
    AMELIA_T2V2_PS5_ENHANCED_FOOTSTEPS(R.string.eq_FPS_enhanced_footsteps, 6, EqConstants.ENHANCED_CLARITY, R.drawable.ic_eq_enhance_footsteps, -1, -1, -1, false, "FPS (Enhanced Footsteps)"),
    AMELIA_T2V2_PS5_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, -1, -1, -1, true, "Custom"),

    // ODESSA PT1R
    ODESSA_PT1R_DEFAULT(R.string.eq_default, 0, new int[]{}, R.drawable.ic_eq_default, 0, 1, R.string.standard, false, "Default"),
    ODESSA_PT1R_MUSIC(R.string.eq_music_default, 8, new int[]{}, R.drawable.ic_eq_music, 0, 1, R.string.standard, false, "Music (Default)"),
    ODESSA_PT1R_GAME(R.string.eq_game, 7, new int[]{}, R.drawable.ic_eq_game2, 0, 1, R.string.standard, false, "Game"),
    ODESSA_PT1R_MOVIE(R.string.eq_movie, 9, new int[]{}, R.drawable.ic_eq_movie, 0, 1, R.string.standard, false, "Movie"),
    ODESSA_PT1R_CUSTOM(R.string.custom, 255, new int[]{}, R.drawable.ic_eq_custom, 0, 1, R.string.standard, true, "Custom"),
    // ODESSA PT1R - Esports
    ODESSA_PT1R_ES_APEX_LEGENDS(R.string.eq_apex_legends, 250, new int[]{8, 8, 7, 1, 1, 4, 6, 7, 0, 3}, R.drawable.ic_eq_esports, 1, 2, R.string.esports, true, "Apex Legends"),
    ODESSA_PT1R_ES_CALL_OF_DUTY(R.string.eq_call_of_duty, 254, new int[]{8, 8, 7, 2, 2, 4, 4, 4, 0, 3}, R.drawable.ic_eq_esports, 1, 2, R.string.esports, true, "Call of Duty"),
    ODESSA_PT1R_ES_FORTNITE(R.string.eq_fortnite, 253, new int[]{8, 8, 7, 0, 2, 5, 6, 7, 0, 3}, R.drawable.ic_eq_esports, 1, 2, R.string.esports, true, "Fortnite"),

    ;


    /**
     * Maps each stored ordinal back to its constant in input order, keeping duplicates, and
     * returns null rather than an empty list for null or zero-length input. An ordinal outside 0
     * to values().length - 1 throws ArrayIndexOutOfBoundsException. Example: {0, 1} yields
     * [OPUS_DEFAULT_THX, OPUS_VOCAL].
     */
    public static List<EQSettings> getByOrdinalArray(int[] ordinals) {
        if (ordinals == null || ordinals.length <= 0) {
            return null;
        }

        List<EQSettings> eqSettings = new ArrayList<>();
        for (int i = 0; i < ordinals.length; i++) {
            int ordinal = ordinals[i];
            // values() returns a fresh array on every call, so this allocates once per element;
            // the constant it finds is the same each time.
            eqSettings.add(EQSettings.values()[ordinal]);
        }

        return eqSettings;
    }

    /**
     * Decides from a raw number alone: it returns true for 255 (CUSTOM.value) or 16
     * (NOA_T3_CUSTOM.value) and false otherwise. It never reads a constant's isCustom field. So
     * the esports values 250, 253 and 254 give false here even though those entries are flagged
     * custom, and any entry with value 255 gives true.
     */
    public static boolean isCustom(int value) {
        return EQSettings.CUSTOM.value == value || EQSettings.NOA_T3_CUSTOM.value == value;
    }

    /**
     * Does the reverse of getByOrdinalArray by writing each constant's ordinal in list order. It
     * returns null for a null or empty list, so null round-trips to null. A null element in the
     * list throws NullPointerException at ordinal().
     */
    public static int[] toIntArray(List<EQSettings> eqSettingsList) {
        if (eqSettingsList == null || eqSettingsList.isEmpty()) {
            return null;
        }

        int[] intArray = new int[eqSettingsList.size()];
        for (int i = 0; i < eqSettingsList.size(); i++) {
            intArray[i] = eqSettingsList.get(i).ordinal();
        }
        return intArray;
    }


    /**
     * Every curve has ten entries between -5 and 5. The arrays are public, non-final and shared by
     * reference, so changing an element here changes presets for every constant built from that
     * array.
     */
    public static class EqConstants {
        public static int[] BASS = new int[]{5, 5, 5, 2, 0, 0, 0, 2, 2, 2};
        public static int[] TREBBLE_BOOST = new int[]{2, 2, 2, 2, 0, 0, 0, 5, 5, 5};
        public static int[] AMPLIFIED = new int[]{-2, 2, 3, 4, 5, 5, 5, 4, 2, -2};
        public static int[] ENHANCED_CLARITY = new int[]{-5, -4, -2, -1, 0, 0, 0, 2, 2, 2};
        public static int[] VOCAL = new int[]{3, 3, 2, 1, -2, -2, -2, 1, 2, 4};
        /**
         * All zeros, used by most default presets, by the non-custom NOA presets and by every
         * MABEL preset.
         */
        public static int[] THX = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * String resource id for the display name; several constants share one id, such as
     * R.string.eq_vocal.
     */
    public int resourceName;
    public int value;
    /**
     * Empty for most custom entries; otherwise the same array instance as the EqConstants field or
     * literal the constant was built with.
     */
    public int[] presets;
    /**
     * Drawable resource id, or -1 for NOA_NEWS, which names no resource.
     */
    public int icon;
    public final int catId; // 0 : Regular, 1: Esports

    /**
     * -1 outside the ODESSA entries; there it is 1 for the regular presets and 2 for the esports
     * ones, one more than catId in both cases.
     */
    public final int catValue;
    /**
     * String resource id of the category name.
     */
    public final int catResId;
    /**
     * Per-constant flag, separate from the static isCustom(int), which judges a raw value and can
     * disagree with it.
     */
    public final boolean isCustom;
    /**
     * Hard-coded English label, not localised through resourceName; the same label repeats across
     * models, such as "Vocal".
     */
    public final String analyticsName;


    /**
     * Stores each argument as given, and presets keeps the caller's array reference, so later
     * writes to an EqConstants array show up in every constant that shares it.
     */
    EQSettings(int resourceName, int value, int[] presets, int icon, int catId, int catValue, int catResId, boolean isCustom, String analyticsName) {
        this.resourceName = resourceName;
        this.value = value;
        this.presets = presets;
        this.icon = icon;
        this.catId = catId;
        this.catValue = catValue;
        this.catResId = catResId;
        this.isCustom = isCustom;
        this.analyticsName = analyticsName;
    }
}

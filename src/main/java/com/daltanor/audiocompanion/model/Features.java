/*
 * Lists the feature kinds a device may offer, each with an optional string-resource title and
 * description. Lists of them convert to and from int arrays of ordinals, with toIntArray and
 * getByOrdinalArray undoing each other for non-empty input. Both map null or empty input to null
 * rather than to an empty result.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum Features {
    /**
     * -1 marks a missing title or description resource; SOUND_NORMALIZATION is the only constant
     * with a description.
     */
    QUICK_SETTINGS(R.string.quick_settings, -1),
    /**
     * Shares its title resource with QUICK_SETTINGS, so both show the same label.
     */
    NEW_QUICK_CONNECT(R.string.quick_settings, -1),
    ANC_SETTINGS(R.string.active_noise_cancellation, -1),
    AUTO_PAUSE_SETTINGS(R.string.auto_pause, -1),
    TIMEOUT_SETTINGS(R.string.auto_shutoff, -1),
    DND(R.string.do_not_disturb, -1),
    AUDIO_3D_PRESET(-1, -1),
    GAMING_MODE(R.string.game_mode, -1),
    LANGUAGE_CHANGE(R.string.language, -1),
    LIGHTING_SETTINGS(R.string.lighting, -1),
    EQ_MIC_SETTINGS(R.string.mic_equalizer, -1),
    AI_MIC_SETTINGS(R.string.ai_mic, -1),
    RANGE_BOOSTER(R.string.range_booster, -1),
    TOUCH_MAPPING(R.string.remap, -1),
    SIDE_TONE(R.string.side_tone_title, -1),
    SMART_LINK(R.string.smart_link, -1),
    FIRMWARE_UPDATE(-1, -1),
    MIC_SETTINGS(-1, -1),
    FIT_TEST(-1, -1),
    TUTORIAL(-1, -1),
    MEDIA_REMOTE(-1, -1),
    EQ_THX_SETTINGS(-1, -1),
    SMART_SWITCH(-1, -1),
    SOUND_NORMALIZATION(R.string.Sound_normalization,R.string.avoid_sudden_increase_in_volume),
    OUTPUT_SOURCE(R.string.headset_toggle, -1),
    CAMERA_TRACKER(-1, -1),
    HARD_STANDBY(-1, -1),
    CHROMA_REACTIVE(-1, -1),
    LAYLA_ACTIVE_DEVICE(-1, -1),
    LAYLA_SEPARATOR(-1, -1),
    LAYLA_LINK_DEVICES(-1, -1),
    LAYLA_MAPPING(-1, -1),
    LAYLA_INDICATOR(-1, -1),
    LAYLA_FACTORY_RESET(-1, -1),
    LOW_POWER_MODE(R.string.low_power_mode, -1),
    /**
     * Uses the same title resource as EQ_MIC_SETTINGS but is a separate constant with its own
     * ordinal.
     */
    MIC_EQUALIZER(R.string.mic_equalizer, -1),
    MIC_SIDE_TONE(R.string.mic_sidetone, -1),
    INPUT_SOURCE(R.string.input_source, -1),
    EQ_SETTINGS(R.string.equalizer, -1),
    CHROMA_SETTINGS(R.string.chroma_effect, -1),
    AUDIO_REACTIVE(R.string.audio_reactive, -1),

    /**
     * Ordinals are what the conversion methods store, so new constants go last; inserting or
     * reordering earlier ones changes the meaning of ints already saved.
     */
    ;
    public int resourceTitleId; // resource id of the feature title, -1 if none
    /**
     * Resource id of the feature description, -1 if none.
     */
    public int resourceDescriptionId;
    Features(int titleId, int descId) {
        this.resourceTitleId = titleId;
        this.resourceDescriptionId = descId;
    }

    public static int[] toIntArray(List<Features> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int[] intArrays = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Example: [ANC_SETTINGS, DND] becomes [2, 5], their positions in the declaration.
            intArrays[i] = list.get(i).ordinal();
        }
        return intArrays;
    }

    public static List<Features> getByOrdinalArray(int[] ordinals) {
        if (ordinals == null || ordinals.length <= 0) {
            return null;
        }
        List<Features> featuresList = new ArrayList<Features>();
        for (int i = 0; i < ordinals.length; i++) {
            // Each int is looked up separately, so duplicates in the array give duplicates in the
            // list.
            featuresList.add(getValueByOrdinal(ordinals[i]));
        }
        return featuresList;
    }

    public static Features getValueByOrdinal(int ordinal) {
        // values() returns a new array on every call; an ordinal below 0 or at least 41 throws
        // ArrayIndexOutOfBoundsException.
        return Features.values()[ordinal];
    }
}

/*
 * Pairs each language choice with a string resource, a numeric device value and a language code,
 * and converts between values and constants. Several constants share a value, so a lookup by value
 * depends on declaration order.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import com.daltanor.audiocompanion.R;

import java.util.ArrayList;
import java.util.List;

public enum LanguageSettings {
    ENGLISH(R.string.lang_en, 0x00, "en"),
    CHINESE(R.string.lang_zh, 0x01, "zh"),
    FRENCH(R.string.lang_fr, 0x02, "fr"),
    GERMAN(R.string.lang_de, 0x03, "de"),
    JAPANESE(R.string.lang_ja, 0x04, "ja"),
    KOREAN(R.string.lang_ko, 0x05, "ko"),
    SPANISH(R.string.lang_es, 0x06, "es"),
    PIKACHU(R.string.lang_pika, 0x15, "zh_pika"),
    PIKACHU_INT(R.string.lang_pika, 0x15, "pika"),

    /**
     * -0x8000 is -32768 as an int, and every constant from here on that lacks a code carries an
     * empty language code.
     */
    SAMANTHA_T2_ENGLISH(R.string.lang_en, -0x8000, ""),
    SAMANTHA_T2_CHINESE(R.string.lang_zh, 0x04, ""),
    SAMANTHA_T2_FRENCH(R.string.lang_fr, 0x2000, ""),
    SAMANTHA_T2_GERMAN(R.string.lang_de, 0x1000, ""),
    SAMANTHA_T2_JAPANESE(R.string.lang_ja, 0x400, ""),
    SAMANTHA_T2_KOREAN(R.string.lang_ko, 0x200, ""),

    MABEL_ENGLISH(R.string.lang_en, 0x00, "en"),
    MABEL_CHINESE(R.string.lang_zh, 0x01, "zh"),
    MABEL_FRENCH(R.string.lang_fr, 0x02, "fr"),
    MABEL_GERMAN(R.string.lang_de, 0x03, "de"),
    MABEL_JAPANESE(R.string.lang_ja, 0x04, "ja"),
    MABEL_KOREAN(R.string.lang_ko, 0x05, "ko"),
    MABEL_SPANISH(R.string.lang_es, 0x06, "es"),

    NOA_T1_ENGLISH(R.string.lang_en, -0x8000, ""),
    NOA_T1_CHINESE(R.string.lang_zh, 0x04, ""),
    NOA_T1_FRENCH(R.string.lang_fr, 0x2000, ""),
    NOA_T1_GERMAN(R.string.lang_de, 0x1000, ""),
    NOA_T1_JAPANESE(R.string.lang_ja, 0x400, ""),
    NOA_T1_KOREAN(R.string.lang_ko, 0x200, ""),
    NOA_T1_SPANISH(R.string.lang_es, 0x4000, "");

    public int value;
    public int resourceName;
    public String languageCode;


    LanguageSettings(int resourceName, int value, String languageCode) {
        this.resourceName = resourceName;
        this.value = value;
        this.languageCode = languageCode;
    }

    /**
     * Returns the first constant in declaration order with this value, so 0x04 gives JAPANESE even
     * though three later constants share it. No match gives null.
     */
    public static LanguageSettings getByIntValue(int val) {
        for (LanguageSettings t : LanguageSettings.values()) {
            if (t.value == val) {
                return t;
            }
        }
        return null;
    }

    /**
     * Adds every constant whose value matches, so one input can yield several entries: 0x04 yields
     * four, while an unmatched value adds none. Null or empty input gives null.
     */
    public static List<LanguageSettings> getByValueArray(int[] val) {

        if (val == null || val.length <= 0) {
            return null;
        } else {
            List<LanguageSettings> ret = new ArrayList<>();
            for (int i = 0; i < val.length; i++) {
                for (LanguageSettings t : LanguageSettings.values()) {
                    if (t.value == val[i]) {
                        ret.add(t);
                    }
                }

            }
            return ret;
        }
    }

    /**
     * Writes each constant's value, not its ordinal, so getByIntValue may map it back to an
     * earlier constant with the same value.
     */
    public static int[] toIntArray(List<LanguageSettings> val) {
        if (val == null || val.isEmpty()) {
            return null;
        } else {
            int[] ret = new int[val.size()];
            for (int i = 0; i < val.size(); i++) {
                ret[i] = val.get(i).value;
            }
            return ret;
        }
    }

    public String getString(Context context){
        return context.getString(resourceName);
    }
}

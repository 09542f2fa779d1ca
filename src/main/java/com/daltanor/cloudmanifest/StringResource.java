/*
 * Parses one localized string entry from JSON, with fields key and value and optional language and
 * region, and answers matching questions for StringResources. Parsing never throws. A missing key
 * or value leaves that field null. A missing, empty or rejected language leaves locale null, and
 * then every language and region match fails.
 */
package com.daltanor.cloudmanifest;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StringResource {
    private static final String key_language = "language";
    private static final String key_region = "region";

    private String key;
    private Locale locale;
    private String value;

    public StringResource(JSONObject map) {
        try {
            this.key = map.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.value = map.getString("value");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            if (!map.has(key_language)) {
                return;
            }
            // Region is only applied on top of a language: {language "en", region "GB"} gives
            // en_GB, while a region on its own gives no locale.
            if (!TextUtils.isEmpty(map.getString(key_language))) {
                Locale.Builder builder = new Locale.Builder().setLanguage(map.getString(key_language));
                if (map.has(key_region) && !TextUtils.isEmpty(map.getString(key_region))) {
                    builder.setRegion(map.getString(key_region));
                }
                this.locale = builder.build();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public String getValue() {
        return this.value;
    }

    public boolean isMatchAll(String keyToMatch, String languageToMatch, String regionToMatch) {
        // A null region means region is ignored; key and language must still both match.
        return isMatchKey(keyToMatch)
                && isMatchLanguage(languageToMatch)
                && (regionToMatch == null || isMatchRegion(regionToMatch));
    }

    public boolean isMatchKey(String keyToMatch) {
        // Only the stored key is lowercased; keyToMatch is compared as given.
        return this.key != null && this.key.toLowerCase().equals(keyToMatch);
    }

    public boolean isMatchLanguage(String languageToMatch) {
        // Substring test: a stored "en" matches "en" and also "e", and an empty languageToMatch
        // matches any non-null locale. A null languageToMatch throws here when locale is set.
        return this.locale != null && this.locale.getLanguage().toLowerCase().contains(languageToMatch);
    }

    public boolean isMatchRegion(String regionToMatch) {
        return this.locale != null && this.locale.getCountry().toLowerCase().contains(regionToMatch);
    }
}

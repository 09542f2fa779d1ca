/*
 * Builds the language code sent to the backend from the device's default locale.
 */
package com.tallavik.android.core;

import java.util.Locale;

import unnamed.AccountStrings;

public class RazerBackedStandardsSynapseHelper {

    private RazerBackedStandardsSynapseHelper() {

    }

    public static String getBackendFriendlyLanguage() {
        Locale currLocale = Locale.getDefault();
        String currLanguage = currLocale.getLanguage().toLowerCase();
        // Chinese and Portuguese are sent with their country code
        if("zh".equals(currLanguage) || "pt".equals(currLanguage)) {
            // For example, a zh_TW locale yields "zh-TW" and pt_BR yields "pt-BR", while en_US
            // stays "en".
            currLanguage = AccountStrings.concat(currLanguage, "-").append(currLocale.getCountry()).toString();
        }

        return currLanguage;
    }
}

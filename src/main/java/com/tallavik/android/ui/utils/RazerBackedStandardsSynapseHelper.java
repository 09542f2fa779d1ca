package com.tallavik.android.ui.utils;

import java.util.Locale;

/**** Method for Synapse mapping of RazerBackedStandards. */

public class RazerBackedStandardsSynapseHelper {

    /**** Returns language subtag recognizable by Standards backend services. */
    public static String getBackendFriendlyLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase();
        String country = locale.getCountry();

        // Exception to locale map
        if ("zh".equals(language) || "pt".equals(language)) {
            language = new StringBuilder(language).append("-").append(country).toString();
        }

        return language;
    }

}

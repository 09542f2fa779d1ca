/*
 * Maps the default locale to language codes from fixed sets. One getter picks a tag from a
 * supported list, with fallbacks for Chinese and Portuguese. The other getter reduces the locale
 * to zh or en. Both getters read Locale.getDefault on every access, so their results follow locale
 * changes.
 */
package com.daltanor.common.utils

import java.util.Locale

class LocaleUtils {
    val laylaLanguageCode: String
        get() {
            val locale = Locale.getDefault()
            val languageTag = locale.toLanguageTag()
            val language = locale.language.lowercase()
            val country = locale.country.uppercase()

            val supportedLanguages = listOf(
                "en",
                "da-DK",
                "de-DE",
                "es-ES",
                "fr-FR",
                "it-IT",
                "ja-JP",
                "ko-KR",
                "pt-BR",
                "ru-RU",
                "sv-SE",
                "zh-CN",
                "zh-HK",
                "zh-TW"
            )

            // An exact tag match wins. en-US is not listed, so it falls through to en, and de-AT
            // also gives en. zh-Hant-TW matches no tag and goes by country to zh-TW, zh-SG becomes
            // zh-CN, and pt-PT becomes pt-BR.
            return when {
                supportedLanguages.contains(languageTag) -> languageTag
                language == "zh" -> when (country) {
                    "CN" -> "zh-CN"
                    "HK" -> "zh-HK"
                    "TW" -> "zh-TW"
                    else -> "zh-CN"
                }

                language == "pt" -> "pt-BR"
                else -> "en"
            }
        }

    val productNameLanguageCode: String
        get() {
            val locale = Locale.getDefault()
            val languageTag = locale.toLanguageTag().lowercase()

            return when {
                // This is a substring match on the lowercased tag. zh-Hans-CN and zh-CN give zh,
                // but zh-TW gives en, and en-CN also gives zh because it contains cn.
                languageTag.contains("hans") || languageTag.contains("cn") -> "zh"
                else -> "en"
            }
        }
}

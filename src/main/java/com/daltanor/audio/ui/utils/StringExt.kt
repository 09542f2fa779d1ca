/*
 * Recases strings: toTitleCase lowercases each space-separated word and raises its first letter,
 * while toSentenceCase lowercases everything and uppercases only the first character. Lowercasing
 * uses the root locale, so it does not shift with the device language.
 */
package com.daltanor.audio.ui.utils

import java.util.Locale

fun String.toTitleCase(): String {
    if (isEmpty()) return this

    // Splitting on single spaces turns runs of spaces into empty words, which capitalizeWord
    // returns unchanged, so "a  b" becomes "A  B" with its spacing kept.
    return split(" ")
        .joinToString(" ", transform = ::capitalizeWord)
}

fun String.toSentenceCase(): String {
    if (isEmpty()) return this

    val lowercaseStr = lowercase(Locale.ROOT)

    return if (lowercaseStr.isNotEmpty())
        lowercaseStr[0].uppercaseChar() + lowercaseStr.substring(1)
    else
        lowercaseStr
}

private fun capitalizeWord(str: String): CharSequence {
    val word = str.lowercase(Locale.ROOT)
    if (word.isEmpty()) {
        return word
    }

    val firstLetter = word[0]
    val restLetters = word.substring(1)
    val translatedFirstLetter = if (firstLetter.isLowerCase()) {
        val firstChar = firstLetter.toString().uppercase(Locale.getDefault())
        // handle exceptional case that should not be handled by Character.toTitleCase
        if (firstChar.length > 1) {
            if (firstLetter == 'ŉ') {
                firstChar
            } else firstChar[0].toString() + firstChar.substring(1).lowercase(Locale.ROOT)
        } else {
            // When the default-locale and root-locale uppercase agree, the Unicode titlecase form
            // is used; otherwise the locale-specific uppercase wins.
            if (firstChar == firstLetter.toString().uppercase(Locale.ROOT)) {
                Character.toTitleCase(firstLetter).toString()
            } else firstChar
        }
    } else firstLetter.toString()

    return translatedFirstLetter + restLetters
}

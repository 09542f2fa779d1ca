/*
 * Holds one equalizer entry from a cloud manifest, with ids that default to -1, icon URLs, band
 * settings, and names stored as language-code/name pairs. getName looks up the entry's name for
 * the app's current language code, and toString prints every property.
 */
package com.daltanor.domain.model.cloudmanifest

import com.daltanor.common.utils.LocaleUtils
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
data class CloudV2EqualizerListItem(
    var eqId: Int = -1,
    var catId: Int = -1,
    var iconUrl: String = "",
    var iconSvgUrl: String = "",
    var names: List<Pair<String, String>> = emptyList(),
    var bandValues: List<Int> = emptyList(),
    var bandLabelIds: List<CloudV2EqualizerListLabel> = emptyList(),
    val bandFootstepValues: List<Int> = emptyList()
) {
    /** Returns the name whose language code matches the app's current language, or an empty string. */
    fun getName(utils: LocaleUtils): String {
        Timber.d("[getName] lang code: ${utils.laylaLanguageCode} | names: $names")
        // The first pair whose code matches wins, so any later duplicates are ignored. For
        // example, names [("en","Bass")] with code "de" returns "".
        return names.firstOrNull { it.first == utils.laylaLanguageCode }?.second ?: ""
    }

    override fun toString(): String =
        "CloudV2EqualizerListItem(id='$eqId', catId='$catId', iconUrl='$iconUrl'iconSvgUrl='$iconSvgUrl', " +
            "names='$names', bandValues='$bandValues'bandLabelIds='$bandLabelIds'" +
            "bandFootstepValues='$bandFootstepValues')"
}

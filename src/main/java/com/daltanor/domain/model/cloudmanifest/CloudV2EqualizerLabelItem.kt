/*
 * Serializable equalizer label: an id, icon URLs and names paired with language codes, from which
 * getName picks the current one.
 */
package com.daltanor.domain.model.cloudmanifest

import com.daltanor.common.utils.LocaleUtils
import kotlinx.serialization.Serializable

@Serializable
data class CloudV2EqualizerLabelItem(
    var id: Int = 1,
    var iconSvgUrl: String = "",
    var iconPngUrl: String = "",
    var names: List<Pair<String, String>> = emptyList(),
) {
    fun getName(localeUtils: LocaleUtils): String {
        // The first pair whose code equals laylaLanguageCode wins, and no match yields an empty
        // string.
        return names.find { it.first == localeUtils.laylaLanguageCode }?.second.orEmpty()
    }

    override fun toString(): String {
        return "CloudV2EqualizerLabelItem(iconSvgUrl='$iconSvgUrl', iconPngUrl='$iconPngUrl', names='$names')"
    }
}

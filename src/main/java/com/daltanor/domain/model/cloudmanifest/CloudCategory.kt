/*
 * Holds a serializable category from the cloud manifest and resolves its display name, either from
 * an app string resource or from its per-language string entries.
 */
package com.daltanor.domain.model.cloudmanifest

import com.daltanor.common.R
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import kotlinx.serialization.Serializable

@Serializable
data class CloudCategory(val catId: String, val sortWeight: String, val strings: List<StringData>) {
    fun getCategoryName(localeUtils: LocaleUtils, textUtils: TextUtils): String {
        if (catId == "all") {
            return textUtils.getString(R.string.all)
        }
        // Takes the first category-name entry for the product language, and gives an empty string
        // when none matches.
        return strings.firstOrNull { it.key == "key_category_name" && it.language == localeUtils.productNameLanguageCode }?.value.orEmpty()
    }

    override fun toString(): String {
        return "CloudCategory(catId='$catId', order='$sortWeight', strings='$strings'"
    }
}

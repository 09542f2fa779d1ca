/*
 * Holds two nullable strings that kotlinx.serialization reads from the JSON keys eq_list and
 * eq_label, and prints them as multi-line text.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonExtraUrlsEntity {
    @SerialName("eq_list")
    var eqList: String? = null

    @SerialName("eq_label")
    var eqLabel: String? = null

    override fun toString(): String {
        // A key missing from the JSON keeps its null default and prints as "null".
        return "${JsonExtraUrlsEntity::class.simpleName}\n\t" +
                "(eqList=$eqList, eqLabel=$eqLabel \n)\n"
    }
}

/*
 * Holds one string record decoded from JSON; with no SerialName, the property names are the JSON
 * keys, and any absent key leaves its property null.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
class JsonStringEntity {
    var key: String? = null
    var value: String? = null
    var language: String? = null
    var region: String? = null

    override fun toString() = "StringEntity\n\t" +
            "(key=$key, \n" +
            "\tvalue=$value, \n" +
            "\tlanguage=$language, \n" +
            "\tregion=$region)\n"
}

/*
 * One customization entry with an integer id, a selected name and an icon number.
 */
package com.dorlaren.model.properties

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ChromaPropertyCustomization(
    val id: Int,
    var selectedName: String = "",
    var iconDrawable: Int = 0,
) : Serializable

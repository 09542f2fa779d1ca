package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCopyrightEntity {
    @SerialName("copyright_image")
    var copyrightImage: String? = null

    /**
     * Must be a JSON integer; a fractional value makes decoding fail.
     */
    @SerialName("image_height")
    var imageHeight: Int? = null

    @SerialName("copyright_text")
    var copyrightText: String? = null

    override fun toString(): String {
        return "CopyrightEntity\n\t(copyrightImage=$copyrightImage, \n\tcopyrightText=$copyrightText)\n"
    }
}

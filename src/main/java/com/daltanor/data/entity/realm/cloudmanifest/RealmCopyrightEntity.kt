package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

class RealmCopyrightEntity() : EmbeddedRealmObject {
    var copyrightImage: String? = null
    var imageHeight: Int? = null
    var copyrightText: String? = null

    override fun toString(): String {
        // The output shows the image and text only, and leaves out imageHeight.
        return "CopyrightEntity\n\t(copyrightImage=$copyrightImage, \n\tcopyrightText=$copyrightText)\n"
    }
}

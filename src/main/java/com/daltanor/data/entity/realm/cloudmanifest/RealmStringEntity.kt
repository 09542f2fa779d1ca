package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One localised string of a device or category.
 */
class RealmStringEntity : EmbeddedRealmObject {
    var key: String? = null
    var value: String? = null
    var language: String? = null
    var region: String? = null
}

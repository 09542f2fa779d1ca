package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Embedded Realm model with two optional string fields; Realm's compiler plugin adds the managed
 * accessors.
 */
open class RealmExtraUrlsEntity : EmbeddedRealmObject {
    var eqList: String? = null
    var eqLabel: String? = null
}

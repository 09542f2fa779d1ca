package com.daltanor.data.entity.realm.layla

import io.realm.kotlin.types.RealmObject

/**
 * A Realm model with two string columns and no primary key; Realm's compiler plugin adds the
 * managed accessors.
 */
class RealmKeyValuePairRealmObject() : RealmObject {
    var key: String = ""
    var value: String = ""
}

/*
 * Realm-stored action record: a sort position, an assignable flag, icon strings, and lists of
 * key-value output entries and supported events.
 */
package com.daltanor.data.entity.realm.layla

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Every field has a default value, so the class gets the no-argument constructor that Realm Kotlin
 * needs to create instances.
 */
open class RealmSupportedActionRealmObject : RealmObject {
    var actionKey: String = ""

    var sortOrder: Int = 0

    var assignable: Boolean = false

    var outputString: RealmList<RealmKeyValuePairRealmObject> = realmListOf()

    var icon: String = ""

    var iconList: String = ""

    var supportedEvents: RealmList<RealmSupportedEventRealmObject> = realmListOf()
}

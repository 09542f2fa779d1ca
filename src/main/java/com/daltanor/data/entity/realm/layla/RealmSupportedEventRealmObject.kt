package com.daltanor.data.entity.realm.layla

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * One event that a supported action of a Layla-linked device reacts to, with its commands.
 */
class RealmSupportedEventRealmObject : RealmObject {
    var eventKey: String = ""
    var selectable: Boolean = false
    var sortOrder: Int = 0
    var outputString: RealmList<RealmKeyValuePairRealmObject> = realmListOf()
    var iconList: String = ""
    var iconOption: String = ""
    var command: RealmList<String> = realmListOf()
    var isSelected: Boolean = false
}

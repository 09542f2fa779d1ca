/*
 * Realm-persisted object holding a list of linked device info records and a boolean progress flag.
 */
package com.daltanor.data.entity.realm.layla

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

public class RealmLaylaRemapStateRealmObject : RealmObject {

    /**
     * Starts as an empty list until entries are added.
     */
    public var remapList: RealmList<RealmLaylaLinkedDeviceInfoRealmObject> = realmListOf()

    public var showProgress: Boolean = false
}

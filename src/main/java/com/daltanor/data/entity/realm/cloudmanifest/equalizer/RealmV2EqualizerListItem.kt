/*
 * Realm-stored equalizer list entry holding ids, two icon URLs, a list of name objects and integer
 * lists of band and footstep values.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class RealmV2EqualizerListItem : RealmObject {
    /**
     * Defaults keep the no-argument constructor Realm needs; ids stay -1 until assigned.
     */
    var eqId: Int = -1

    var catId: Int = -1

    var iconUrl: String = ""

    var iconSvgUrl: String = ""

    var names: RealmList<RealmV2EqualizerListItemName> = realmListOf()

    var bandValues: RealmList<Int> = realmListOf()

    var bandLabelIds: RealmList<RealmV2EqualizerListLabel> = realmListOf()

    var bandFootstepValues: RealmList<Int> = realmListOf()
}

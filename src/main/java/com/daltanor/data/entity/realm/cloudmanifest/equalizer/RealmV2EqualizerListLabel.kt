package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Realm model with an int label id and a list of int band indexes; Realm's compiler plugin adds the
 * managed accessors.
 */
class RealmV2EqualizerListLabel: RealmObject {
    var labelId: Int = -1
    var bandIndex: RealmList<Int> = realmListOf()
}

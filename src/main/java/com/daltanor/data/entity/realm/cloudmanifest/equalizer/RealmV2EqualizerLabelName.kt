package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.types.RealmObject

/**
 * Realm model for one key/value label pair; Realm's compiler plugin adds the managed accessors.
 */
open class RealmV2EqualizerLabelName : RealmObject {
    var key: String = ""
    var value: String = ""
}

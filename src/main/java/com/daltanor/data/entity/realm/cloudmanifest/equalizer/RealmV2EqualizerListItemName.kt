package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.types.RealmObject

/**
 * Realm model with two string properties, key and value; Realm's compiler plugin adds the managed
 * accessors.
 */
public open class RealmV2EqualizerListItemName : RealmObject {
    public var key: String = ""
    public var value: String = ""
}

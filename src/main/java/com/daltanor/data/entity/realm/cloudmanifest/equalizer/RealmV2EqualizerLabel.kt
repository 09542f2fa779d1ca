/*
 * Defines a Realm-stored record pairing a version, device key and update time with a list of
 * equalizer labels.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmObject

open class RealmV2EqualizerLabel : RealmObject {
    var version: String = ""
    var lastUpdated: Long = 0L
    var deviceKey: String = ""
    /**
     * Starts as an empty Realm list until label items are added.
     */
    var labels = realmListOf<RealmV2EqualizerLabelItem>()
}

/*
 * Stores one equalizer label in Realm, with a numeric id, SVG and PNG icon URLs, and a list of
 * name records.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.ext.realmListOf

open class RealmV2EqualizerLabelItem : RealmObject {
    var id: Int = -1

    var iconSvgUrl: String = ""

    var iconPngUrl: String = ""

    var names: RealmList<RealmV2EqualizerLabelName> = realmListOf()
}

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * The cloud equalizer list of one device, keyed by deviceKey.
 */
open class RealmV2EqualizerList : RealmObject {
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()
    var version: String = ""
    var lastUpdated: Long = 0L
    var pid: Int = -1
    var eid: Int = -1
    var deviceKey: String = ""
    var equalizers: RealmList<RealmV2EqualizerListItem> = realmListOf()
}

package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * The Chroma lighting set-up of one device, found by its address: its zones and the selected one.
 */
class RealmChromaConfigurationEntity : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var address: String = ""
    var selectedZoneIndex: Int = 0
    var chromaZoneList: RealmList<RealmChromaZoneEntity> = realmListOf()
}

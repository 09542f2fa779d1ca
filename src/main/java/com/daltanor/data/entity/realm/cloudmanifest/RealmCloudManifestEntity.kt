/*
 * Holds a cloud manifest as a Realm object: timestamp and source strings plus category and device
 * lists.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import org.mongodb.kbson.BsonObjectId

class RealmCloudManifestEntity : RealmObject {
    /**
     * Each new instance generates its own ObjectId as primary key.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var timestamp: String? = null
    var source: String? = null

    var categoryEntities: RealmList<RealmCategoryEntity> = realmListOf()
    var deviceEntities: RealmList<RealmDeviceEntity> = realmListOf()

    override fun toString(): String {
        // Category entities are omitted from this text.
        return "CloudManifestEntity\n\t(timestamp=$timestamp, \n\tsource=$source, \n\tdevices=$deviceEntities)\n"
    }
}

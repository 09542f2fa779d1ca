/*
 * Stores a list of unsupported-device entries in Realm, with an optional last-updated timestamp,
 * keyed by a generated object id.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * Realm model class; Realm's compiler plugin adds the managed accessors.
 */
public open class RealmCloudUnsupportedDevicesEntity : RealmObject {

    /**
     * Stays null until a value is assigned.
     */
    var lastUpdatedTs: Int? = null

    /**
     * Starts as an empty list.
     */
    var realmUnsupportedDeviceListEntity: RealmList<RealmUnsupportedDeviceListEntity> = realmListOf()

    /**
     * Each new instance generates its own id.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
}

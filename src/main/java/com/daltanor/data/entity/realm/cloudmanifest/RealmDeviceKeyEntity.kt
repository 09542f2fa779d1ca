/*
 * Defines a Realm-stored object that holds a list of device strings under a BSON object id primary
 * key.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

open class RealmDeviceKeyEntity : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var overrideDeviceList: RealmList<String> = realmListOf()

    /**
     * The text shows only overrideDeviceList, not the id.
     */
    override fun toString(): String = "DeviceKeyEntity(\n\toverrideDeviceList=$overrideDeviceList)\n"
}

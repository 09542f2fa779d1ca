package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * A device the user has paired before, as the app stored it in Realm (now moved to Room by
 * RealmToRoomMigration).
 */
class RealmKnownDeviceEntity : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var deviceManagerKey: String? = null
    var deviceKey: String? = null
    var deviceType: Int? = null
    var productType: Int? = null
    var productId: Int? = null
    var editionId: Int? = null
    var rssi: Int? = null
    var bleDeviceAddress: String? = null
    var primaryDeviceAddress: String? = null
    var secondaryDeviceAddress: String? = null
    var classicMacAddress: String? = null
    var classicBluetoothName: String? = null
    var isSelected: Boolean? = null
    var lastConnectedTimeStamp: Long? = null
    var localDeviceName: String? = null
}

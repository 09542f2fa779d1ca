package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The cloud whitelist: the devices this app may download, with the list's timestamp.
 */
class RealmCloudWhiteListEntity : RealmObject {
    var lastUpdatedTs: Int? = null
    var realmDeviceListEntity: RealmList<RealmDeviceListEntity> = realmListOf()
}

package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * Realm model for a category; Realm's compiler plugin adds the managed accessors.
 */
class RealmCategoryEntity : RealmObject {
    var catId: String? = null

    var sortWeight: String? = null

    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var stringEntities: RealmList<RealmStringEntity> = realmListOf()
}

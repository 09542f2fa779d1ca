/*
 * Persists a Realm-managed list of category entities as one object with its own primary key.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class RealmCategoryListEntity: RealmObject {
    /**
     * Each new instance gets a freshly generated ObjectId unless one is assigned.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var categoryEntities : RealmList<RealmCategoryEntity> = realmListOf ()

    companion object {}
}
